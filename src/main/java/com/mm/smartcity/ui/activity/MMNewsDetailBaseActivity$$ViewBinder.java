/*
 * Wires the activity's views to its fields by resource id and routes clicks to its handlers. Taps
 * on img_news_like go to likeNews, and taps on fl_comment_icon go to onViewClicked. Both use
 * DebouncingOnClickListener. bind must run after the layout is set, because each lookup is a
 * required view.
 */
package com.mm.smartcity.ui.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.mm.smartcity.R;

public class MMNewsDetailBaseActivity$$ViewBinder<T extends MMNewsDetailBaseActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        target.mFlContent = finder.castView((View) finder.findRequiredView(source, R.id.fl_content, "field 'mFlContent'"), R.id.fl_content, "field 'mFlContent'");
        target.mRvComment = finder.castView((View) finder.findRequiredView(source, R.id.rv_comment, "field 'mRvComment'"), R.id.rv_comment, "field 'mRvComment'");
        // One lookup serves both the mImgNewsLike field and the likeNews click listener.
        View view = (View) finder.findRequiredView(source, R.id.img_news_like, "field 'mImgNewsLike' and method 'likeNews'");
        target.mImgNewsLike = finder.castView(view, R.id.img_news_like, "field 'mImgNewsLike'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.likeNews();
            }
        });
        target.mTvCommentCount = finder.castView((View) finder.findRequiredView(source, R.id.tv_comment_count, "field 'mTvCommentCount'"), R.id.tv_comment_count, "field 'mTvCommentCount'");
        target.includeBottom = (View) finder.findRequiredView(source, R.id.include_bottom, "field 'includeBottom'");
        ((View) finder.findRequiredView(source, R.id.fl_comment_icon, "method 'onViewClicked'")).setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    /**
     * Only the fields are cleared; the click listeners stay on their views.
     */
    @Override
    public void unbind(T target) {
        target.mFlContent = null;
        target.mRvComment = null;
        target.mImgNewsLike = null;
        target.mTvCommentCount = null;
        target.includeBottom = null;
    }
}
