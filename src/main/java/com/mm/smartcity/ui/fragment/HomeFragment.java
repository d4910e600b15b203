/*
 * Loads the channel list through NewsChannelPresenter and builds one NewsListFragment page per
 * channel in a ViewPager with a tab strip tied to it. loadData shows loading and asks the
 * presenter. onGetChannelListSuccess rebuilds pages and tabs, then shows content. onError shows a
 * retry button that calls loadData again. mChannels and mChannelFragments stay index-aligned.
 */
package com.mm.smartcity.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;

import androidx.viewpager.widget.ViewPager;

import butterknife.Bind;
import butterknife.OnClick;

import com.github.nukc.stateview.StateView;
import com.mm.smartcity.R;
import com.mm.smartcity.base.BaseFragment;
import com.mm.smartcity.model.entity.Channel;
import com.mm.smartcity.presenter.NewsChannelPresenter;
import com.mm.smartcity.presenter.view.INewsChannelView;
import com.mm.smartcity.ui.activity.MineActivity;
import com.mm.smartcity.ui.activity.SearchActivity;
import com.mm.smartcity.ui.adapter.ChannelPagerAdapter;
import com.mm.smartcity.utils.UIUtils;
import com.mm.uikit.ColorTrackTabLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 首页：新闻频道标签 + 每个频道一个 NewsListFragment，顶部有搜索和"我的"入口
 */
public class HomeFragment extends BaseFragment<NewsChannelPresenter> implements INewsChannelView {

    @Bind(R.id.tab_channel)
    ColorTrackTabLayout mTabChannel;
    @Bind(R.id.vp_content)
    ViewPager mVpContent;
    @Bind(R.id.fl_content)
    FrameLayout mFlContent;

    private List<Channel> mChannels = new ArrayList<>();
    /**
     * Kept in the same order as mChannels, so page i shows channel i.
     */
    private List<NewsListFragment> mChannelFragments = new ArrayList<>();

    @Override
    protected NewsChannelPresenter createPresenter() {
        return new NewsChannelPresenter(this);
    }

    @Override
    protected int provideContentViewId() {
        return R.layout.fragment_home;
    }

    @Override
    public View getStateViewRoot() {
        return mFlContent;
    }

    @Override
    public void initListener() {
        mStateView.setOnRetryClickListener(new StateView.OnRetryClickListener() {
            @Override
            public void onRetryClick() {
                loadData();
            }
        });
    }

    @Override
    protected void loadData() {
        // Loading shows before the request; either callback replaces it, with content or with
        // retry.
        mStateView.showLoading();
        mPresenter.getChannelList();
    }

    @Override
    public void onGetChannelListSuccess(List<Channel> list) {
        // Both lists are cleared first, so a retry or a repeated success rebuilds from scratch
        // instead of appending.
        mChannels.clear();
        mChannels.addAll(list);
        mChannelFragments.clear();
        // One list per channel; only the first one carries the banner and service headers.
        for (int i = 0; i < mChannels.size(); i++) {
            NewsListFragment fragment = new NewsListFragment();
            Bundle bundle = new Bundle();
            // Each page learns its channel only from these arguments.
            bundle.putString("channelId", mChannels.get(i).id);
            bundle.putBoolean("isFirstChannel", i == 0);
            bundle.putBoolean("isVideoList", false);
            fragment.setArguments(bundle);
            mChannelFragments.add(fragment);
        }
        mVpContent.setAdapter(new ChannelPagerAdapter(mChannelFragments, mChannels, getChildFragmentManager()));
        // Keeps every channel page alive; with 5 channels, all 5 fragments stay created while
        // swiping.
        mVpContent.setOffscreenPageLimit(mChannels.size());
        mTabChannel.setTabPaddingLeftAndRight(UIUtils.dip2Px(10), UIUtils.dip2Px(10));
        // The pager's adapter is set above, before the tabs are tied to the pager.
        mTabChannel.setupWithViewPager(mVpContent);
        mTabChannel.setSelectedTabIndicatorHeight(0);
        mStateView.showContent();
    }

    @Override
    public void onError() {
        mStateView.showRetry();
    }

    /** 当前显示的频道id，频道未加载时为null */
    public String getCurrentChannelId() {
        // Returns null before the first successful load; after that, the pager index picks the
        // channel, e.g. page 2 gives mChannels.get(2).id.
        return mChannels.isEmpty() ? null : mChannels.get(mVpContent.getCurrentItem()).id;
    }

    @OnClick({R.id.ll_search, R.id.iv_mine})
    void onViewClicked(View view) {
        // Any other id is handled as the mine icon, since only these two ids are routed here.
        if (view.getId() == R.id.ll_search) {
            startActivity(new Intent(mActivity, SearchActivity.class));
        } else {
            startActivity(new Intent(mActivity, MineActivity.class));
        }
    }
}
