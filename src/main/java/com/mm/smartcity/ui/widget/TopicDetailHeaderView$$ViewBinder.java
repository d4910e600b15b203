/*
 * Binds the nine view fields of TopicDetailHeaderView, from the title text through the like count,
 * to their ids in the inflated header layout, and clears all nine on unbind.
 */
package com.mm.smartcity.ui.widget;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.mm.smartcity.R;

public class TopicDetailHeaderView$$ViewBinder<T extends TopicDetailHeaderView> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // Each lookup fails with an error naming its field when that id is absent, so the header
    // layout must contain all nine views for binding to succeed.
    target.mTvTitle = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tvTitle, "field 'mTvTitle'"), R.id.tvTitle, "field 'mTvTitle'");
    target.mLlInfo = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.ll_info, "field 'mLlInfo'"), R.id.ll_info, "field 'mLlInfo'");
    target.mIvAvatar = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.iv_avatar, "field 'mIvAvatar'"), R.id.iv_avatar, "field 'mIvAvatar'");
    target.mTvAuthor = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_author, "field 'mTvAuthor'"), R.id.tv_author, "field 'mTvAuthor'");
    target.mTvTime = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_time, "field 'mTvTime'"), R.id.tv_time, "field 'mTvTime'");
    target.mTvDelete = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_delete, "field 'mTvDelete'"), R.id.tv_delete, "field 'mTvDelete'");
    // wv_content is cast to WebView here, so the layout view with that id must be a WebView or a
    // subclass of it.
    target.mWvContent = (WebView) finder.castView((View) finder.findRequiredView(source, R.id.wv_content, "field 'mWvContent'"), R.id.wv_content, "field 'mWvContent'");
    target.mTvView = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_view, "field 'mTvView'"), R.id.tv_view, "field 'mTvView'");
    target.mTvLike = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_like, "field 'mTvLike'"), R.id.tv_like, "field 'mTvLike'");
  }

  @Override public void unbind(T target) {
    // After unbind, methods such as setDetail that touch these fields can no longer be called on
    // the target.
    target.mTvTitle = null;
    target.mLlInfo = null;
    target.mIvAvatar = null;
    target.mTvAuthor = null;
    target.mTvTime = null;
    target.mTvDelete = null;
    target.mWvContent = null;
    target.mTvView = null;
    target.mTvLike = null;
  }
}
