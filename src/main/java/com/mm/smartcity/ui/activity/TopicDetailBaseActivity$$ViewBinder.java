/*
 * Fills TopicDetailBaseActivity's view fields from the given source and attaches click handlers.
 * The like image calls likeTopic, and the comment icon calls onViewClicked with the clicked view.
 * unbind nulls the four fields.
 */
package com.mm.smartcity.ui.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.mm.smartcity.R;

/**
 * Binds the views and clicks TopicDetailBaseActivity declares. A missing id fails at bind time.
 */
public class TopicDetailBaseActivity$$ViewBinder<T extends TopicDetailBaseActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // findRequiredView looks the id up in source and castView casts it to the field's type;
        // the description string names the field in the error message.
        target.mFlContent = finder.castView((View) finder.findRequiredView(source, R.id.fl_content, "field 'mFlContent'"), R.id.fl_content, "field 'mFlContent'");
        target.mRvComment = finder.castView((View) finder.findRequiredView(source, R.id.rv_comment, "field 'mRvComment'"), R.id.rv_comment, "field 'mRvComment'");
        target.mTvCommentCount = finder.castView((View) finder.findRequiredView(source, R.id.tv_comment_count, "field 'mTvCommentCount'"), R.id.tv_comment_count, "field 'mTvCommentCount'");
        // One lookup serves both the field and the like handler.
        View view = (View) finder.findRequiredView(source, R.id.img_news_like, "field 'mImgTopicLike' and method 'likeTopic'");
        target.mImgTopicLike = finder.castView(view, R.id.img_news_like, "field 'mImgTopicLike'");
        // DebouncingOnClickListener ignores rapid repeat clicks.
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.likeTopic();
            }
        });
        ((View) finder.findRequiredView(source, R.id.fl_comment_icon, "method 'onViewClicked'")).setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind(T target) {
        // Only the fields are cleared; the click listeners stay attached to the views.
        target.mFlContent = null;
        target.mRvComment = null;
        target.mTvCommentCount = null;
        target.mImgTopicLike = null;
    }
}
