/*
 * Connects WebViewActivity's layout to its fields and click methods. bind looks up each view by id
 * in the source, casts it onto the target's field, and attaches debounced click listeners that
 * call onViewClicked and rightBtnClick. unbind clears the same seven fields.
 */
package com.mm.smartcity.ui.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.mm.smartcity.R;

public class WebViewActivity$$ViewBinder<T extends WebViewActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the given description if the id is missing, so the layout must
    // contain every id used here.
    view = finder.findRequiredView(source, R.id.iv_back, "field 'mIvBack' and method 'onViewClicked'");
    target.mIvBack = finder.castView(view, R.id.iv_back, "field 'mIvBack'");
    // The debouncing listener ignores repeat taps in quick succession before the call reaches the
    // target method.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
    target.icon_close = finder.castView(finder.findRequiredView(source, R.id.icon_close, "field 'icon_close'"), R.id.icon_close, "field 'icon_close'");
    // The tv_author view is bound to mTvTitle, which the activity uses as its title text.
    target.mTvTitle = finder.castView(finder.findRequiredView(source, R.id.tv_author, "field 'mTvTitle'"), R.id.tv_author, "field 'mTvTitle'");
    target.mPbLoading = finder.castView(finder.findRequiredView(source, R.id.pb_loading, "field 'mPbLoading'"), R.id.pb_loading, "field 'mPbLoading'");
    target.mWvContent = finder.castView(finder.findRequiredView(source, R.id.wv_content, "field 'mWvContent'"), R.id.wv_content, "field 'mWvContent'");
    view = finder.findRequiredView(source, R.id.tv_rightBtn, "field 'tv_rightBtn' and method 'rightBtnClick'");
    target.tv_rightBtn = finder.castView(view, R.id.tv_rightBtn, "field 'tv_rightBtn'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.rightBtnClick();
      }
    });
    target.rl_topTitleBar = finder.castView(finder.findRequiredView(source, R.id.rl_topTitleBar, "field 'rl_topTitleBar'"), R.id.rl_topTitleBar, "field 'rl_topTitleBar'");
  }

  @Override
  public void unbind(T target) {
    // Nulling the fields drops the view references once the target is unbound.
    target.mIvBack = null;
    target.icon_close = null;
    target.mTvTitle = null;
    target.mPbLoading = null;
    target.mWvContent = null;
    target.tv_rightBtn = null;
    target.rl_topTitleBar = null;
  }
}
