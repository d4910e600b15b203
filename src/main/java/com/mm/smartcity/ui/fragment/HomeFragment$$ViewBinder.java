/*
 * Binds HomeFragment's views: bind finds the three views by id, casts them into the fragment's
 * fields, and routes the search bar and the mine icon to onViewClicked; unbind clears the fields.
 */
package com.mm.smartcity.ui.fragment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.mm.smartcity.R;

public class HomeFragment$$ViewBinder<T extends HomeFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the given description when the source lacks the id, so each id
    // here must exist in the bound layout.
    view = finder.findRequiredView(source, R.id.tab_channel, "field 'mTabChannel'");
    target.mTabChannel = finder.castView(view, R.id.tab_channel, "field 'mTabChannel'");
    view = finder.findRequiredView(source, R.id.vp_content, "field 'mVpContent'");
    target.mVpContent = finder.castView(view, R.id.vp_content, "field 'mVpContent'");
    view = finder.findRequiredView(source, R.id.fl_content, "field 'mFlContent'");
    target.mFlContent = finder.castView(view, R.id.fl_content, "field 'mFlContent'");
    // One debouncing listener serves both views and ignores rapid repeat taps.
    DebouncingOnClickListener click = new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    };
    view = finder.findRequiredView(source, R.id.ll_search, "method 'onViewClicked'");
    view.setOnClickListener(click);
    view = finder.findRequiredView(source, R.id.iv_mine, "method 'onViewClicked'");
    view.setOnClickListener(click);
  }

  /**
   * Only the fields are cleared; the click listeners stay on the views.
   */
  @Override public void unbind(T target) {
    target.mTabChannel = null;
    target.mVpContent = null;
    target.mFlContent = null;
  }
}
