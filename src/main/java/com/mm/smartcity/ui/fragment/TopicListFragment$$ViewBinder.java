/*
 * Binds the four views of the topic list layout by resource id into the fragment's package-visible
 * fields, and clears them again on unbind. Each lookup is a required one, so the layout must
 * contain all four ids. Unbind drops the fragment's references to the views, and anything touching
 * these fields after that sees null.
 */
package com.mm.smartcity.ui.fragment;

import android.widget.FrameLayout;

import butterknife.ButterKnife;

import com.mm.smartcity.R;
import com.mm.uikit.TipView;
import com.mm.uikit.powerfulrecyclerview.PowerfulRecyclerView;
import com.mm.uikit.refreshlayout.BGARefreshLayout;

public class TopicListFragment$$ViewBinder<T extends TopicListFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        target.mTipView = (TipView) finder.castView(finder.findRequiredView(source, R.id.tip_view, "field 'mTipView'"), R.id.tip_view, "field 'mTipView'");
        target.mRefreshLayout = (BGARefreshLayout) finder.castView(finder.findRequiredView(source, R.id.refresh_layout, "field 'mRefreshLayout'"), R.id.refresh_layout, "field 'mRefreshLayout'");
        target.mFlContent = (FrameLayout) finder.castView(finder.findRequiredView(source, R.id.fl_content, "field 'mFlContent'"), R.id.fl_content, "field 'mFlContent'");
        target.mRvTopics = (PowerfulRecyclerView) finder.castView(finder.findRequiredView(source, R.id.rv_topics, "field 'mRvTopics'"), R.id.rv_topics, "field 'mRvTopics'");
    }

    @Override
    public void unbind(T target) {
        target.mTipView = null;
        target.mRefreshLayout = null;
        target.mFlContent = null;
        target.mRvTopics = null;
    }
}
