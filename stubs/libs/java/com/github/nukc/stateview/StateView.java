// Stand-in for StateView (com.github.nukc.stateview.StateView), written from this project's callers.
package com.github.nukc.stateview;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.LayoutRes;

/**
 * Invisible marker view added to a container; shows a loading, empty or retry view on top of the
 * container's content (inflated on first use) and hides them again with showContent().
 */
public class StateView extends View {

    public interface OnRetryClickListener {
        void onRetryClick();
    }

    private static final int RETRY_DELAY_MS = 400;

    private final ViewGroup mParent;
    private int mLoadingResource;
    private int mRetryResource;
    private View mLoadingView;
    private View mRetryView;
    private View mEmptyView;
    private OnRetryClickListener mRetryClickListener;

    private StateView(Context context, ViewGroup parent) {
        super(context);
        mParent = parent;
        setVisibility(GONE);
    }

    /** Adds a StateView to the view if it is a container, else to its parent. */
    public static StateView inject(View view) {
        ViewGroup parent = view instanceof ViewGroup ? (ViewGroup) view : (ViewGroup) view.getParent();
        StateView stateView = new StateView(view.getContext(), parent);
        parent.addView(stateView, new ViewGroup.LayoutParams(0, 0));
        return stateView;
    }

    public void setLoadingResource(@LayoutRes int loadingResource) {
        mLoadingResource = loadingResource;
    }

    public void setRetryResource(@LayoutRes int retryResource) {
        mRetryResource = retryResource;
    }

    public void setOnRetryClickListener(OnRetryClickListener listener) {
        mRetryClickListener = listener;
    }

    public void showContent() {
        show(null);
    }

    public void showLoading() {
        if (mLoadingView == null) {
            mLoadingView = addStateView(inflate(mLoadingResource));
        }
        show(mLoadingView);
    }

    public void showEmpty() {
        if (mEmptyView == null) {
            mEmptyView = addStateView(label("暂无内容"));
        }
        show(mEmptyView);
    }

    /** A click on the retry view shows loading, then calls the retry listener 400 ms later. */
    public void showRetry() {
        if (mRetryView == null) {
            mRetryView = addStateView(inflate(mRetryResource));
            mRetryView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    showLoading();
                    mRetryView.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (mRetryClickListener != null) {
                                mRetryClickListener.onRetryClick();
                            }
                        }
                    }, RETRY_DELAY_MS);
                }
            });
        }
        show(mRetryView);
    }

    private void show(View shown) {
        for (View view : new View[]{mLoadingView, mRetryView, mEmptyView}) {
            if (view != null) {
                view.setVisibility(view == shown ? VISIBLE : GONE);
            }
        }
        if (shown != null) {
            shown.bringToFront();
        }
    }

    private View inflate(@LayoutRes int layoutResource) {
        return LayoutInflater.from(getContext()).inflate(layoutResource, mParent, false);
    }

    private View addStateView(View view) {
        // keeps touches from reaching the content underneath
        view.setClickable(true);
        mParent.addView(view);
        return view;
    }

    private TextView label(String text) {
        TextView textView = new TextView(getContext());
        textView.setGravity(Gravity.CENTER);
        textView.setText(text);
        textView.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT, Gravity.CENTER));
        return textView;
    }
}
