/*
 * Connects MainActivity's layout to its fields and handlers. bind looks up the view pager into
 * mVpContent and routes clicks on tv_freeToShoot to toFreeToshoot through a debouncing listener.
 * unbind drops the pager reference.
 */
package com.mm.smartcity.ui.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.mm.smartcity.R;
import com.mm.uikit.NoScrollViewPager;

public class MainActivity$$ViewBinder<T extends com.mm.smartcity.ui.activity.MainActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.vp_content, "field 'mVpContent'");
    target.mVpContent = finder.castView(view, R.id.vp_content, "field 'mVpContent'");
    view = finder.findRequiredView(source, R.id.tv_freeToShoot, "method 'toFreeToshoot'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toFreeToshoot();
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Only the field is cleared; the click listener set in bind stays on its view.
    target.mVpContent = null;
  }
}
