/*
 * Looks up the views of a BankActivity by resource id and stores them in its fields, then wires
 * the back button to close(). unbind clears the same four view fields again.
 */
package com.mm.smartcity.ui.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.mm.smartcity.R;

public class BankActivity$$ViewBinder<T extends com.mm.smartcity.ui.activity.BankActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.refresh_layout, "field 'mRefreshLayout'");
    target.mRefreshLayout= finder.castView(view, R.id.refresh_layout, "field 'mRefreshLayout'");
    view= finder.findRequiredView(source, R.id.fl_content, "field 'mFlContent'");
    target.mFlContent= finder.castView(view, R.id.fl_content, "field 'mFlContent'");
    view = finder.findRequiredView(source, R.id.rv_news, "field 'mRvNews'");
    target.mRvNews= finder.castView(view, R.id.rv_news, "field 'mRvNews'");
    // The view with id tv_author is stored in the field tv_title, so the title that initView sets
    // appears in that view.
    view = finder.findRequiredView(source, R.id.tv_author, "field 'tv_title'");
    target.tv_title= finder.castView(view, R.id.tv_author, "field 'tv_title'");
    // The back button is found but not kept in a field, so unbind has nothing to clear for it. Its
    // clicks pass through ButterKnife's DebouncingOnClickListener before close() runs.
    view = finder.findRequiredView(source, R.id.iv_back, "method 'close'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.close();
      }
    });
  }

  @Override
  public void unbind( T target) {
    target.mRefreshLayout = null;
    target.mFlContent = null;
    target.mRvNews = null;
    target.tv_title = null;
  }
}
