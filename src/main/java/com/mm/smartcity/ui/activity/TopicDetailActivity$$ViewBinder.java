/*
 * Binds the activity's views once the base class binder has run. It stores four views in the
 * activity's fields and wires two debounced click handlers: the back icon calls onViewClicked and
 * the comment text calls showEdit. unbind runs the base unbind and then clears the same four
 * fields.
 */
package com.mm.smartcity.ui.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.mm.smartcity.R;

public class TopicDetailActivity$$ViewBinder<T extends TopicDetailActivity> extends TopicDetailBaseActivity$$ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    // The description string names the field and the method, so the error raised for a missing
    // view says which binding needed it.
    view = finder.findRequiredView(source, R.id.iv_back, "field 'mIvBack' and method 'onViewClicked'");
    target.mIvBack = finder.castView(view, R.id.iv_back, "field 'mIvBack'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.mLlUser = finder.castView(finder.findRequiredView(source, R.id.ll_user, "field 'mLlUser'"), R.id.ll_user, "field 'mLlUser'");
    target.mIvAvatar = finder.castView(finder.findRequiredView(source, R.id.iv_avatar, "field 'mIvAvatar'"), R.id.iv_avatar, "field 'mIvAvatar'");
    target.mTvAuthor = finder.castView(finder.findRequiredView(source, R.id.tv_author, "field 'mTvAuthor'"), R.id.tv_author, "field 'mTvAuthor'");
    // The comment text view is only looked up to attach its listener and is never stored, so
    // unbind has nothing to clear for it.
    view = finder.findRequiredView(source, R.id.tv_comment_text, "method 'showEdit'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.showEdit();
      }
    });
  }

  @Override public void unbind(T target) {
    super.unbind(target);

    target.mIvBack = null;
    target.mLlUser = null;
    target.mIvAvatar = null;
    target.mTvAuthor = null;
  }
}
