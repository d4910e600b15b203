/*
 * Shared base for fragments. It inflates the layout once and reuses it when the view is recreated,
 * and it sets up a StateView with loading and network-error layouts whose retry button calls
 * loadData. Loading is lazy: onViewCreated and setUserVisibleHint both call lazyLoad, which calls
 * loadData only once the view exists and the fragment is marked visible, whichever of the two
 * happens last. The presenter is created in onCreate and detached in onDestroy.
 */
package com.mm.smartcity.base;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;

import com.github.nukc.stateview.StateView;
import com.mm.smartcity.R;

import org.greenrobot.eventbus.EventBus;

/**
 * Fragment基类：视图只创建一次，首次对用户可见时调用loadData()
 */
public abstract class BaseFragment<P extends BasePresenter> extends Fragment {

    protected Activity mActivity;
    protected P mPresenter;
    protected StateView mStateView;
    private View mRootView;
    private boolean mIsViewCreated;
    private boolean mIsDataLoaded;

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        mActivity = (Activity) context;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mPresenter = createPresenter();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Later calls reuse the cached root, first removing it from its old parent, because a view
        // that already has a parent cannot be added to the new container.
        if (mRootView == null) {
            mRootView = inflater.inflate(provideContentViewId(), container, false);
            ButterKnife.bind(this, mRootView);
            // The StateView goes into the view returned by getStateViewRoot, which is the root
            // unless a subclass overrides it; this must come after inflation, while mRootView is
            // still null before it.
            mStateView = StateView.inject(getStateViewRoot());
            mStateView.setLoadingResource(R.layout.page_loading);
            mStateView.setRetryResource(R.layout.page_net_error);
            mStateView.setOnRetryClickListener(new StateView.OnRetryClickListener() {
                @Override
                public void onRetryClick() {
                    // Retry calls loadData directly, outside lazyLoad's one-time flag, so it can
                    // reload any number of times.
                    loadData();
                }
            });
            initView(mRootView);
            initData();
            initListener();
        } else if (mRootView.getParent() != null) {
            ((ViewGroup) mRootView.getParent()).removeView(mRootView);
        }
        return mRootView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mIsViewCreated = true;
        lazyLoad();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        lazyLoad();
    }

    private void lazyLoad() {
        // In a ViewPager the visibility hint can arrive before the view exists; that call does
        // nothing and the later onViewCreated loads instead. The flag is set before loadData runs,
        // so no later call loads a second time.
        if (mIsViewCreated && getUserVisibleHint() && !mIsDataLoaded) {
            mIsDataLoaded = true;
            loadData();
        }
    }

    /**
     * StateView所在的容器，默认是根视图
     */
    public View getStateViewRoot() {
        return mRootView;
    }

    protected abstract P createPresenter();

    protected abstract int provideContentViewId();

    public void initView(View rootView) {
    }

    public void initData() {
    }

    public void initListener() {
    }

    protected abstract void loadData();

    public void registerEventBus(Object subscriber) {
        if (!EventBus.getDefault().isRegistered(subscriber)) {
            EventBus.getDefault().register(subscriber);
        }
    }

    public void unregisterEventBus(Object subscriber) {
        if (EventBus.getDefault().isRegistered(subscriber)) {
            EventBus.getDefault().unregister(subscriber);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mPresenter != null) {
            mPresenter.detachView();
        }
    }
}
