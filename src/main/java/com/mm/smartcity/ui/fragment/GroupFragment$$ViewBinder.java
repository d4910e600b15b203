/*
 * Binds a GroupFragment to its inflated layout with ButterKnife: bind finds the tab layout and
 * view pager by id, casts them into the fragment's fields, and makes the publish view call publish
 * on click, while unbind clears the two view fields.
 */
package com.mm.smartcity.ui.fragment;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.mm.smartcity.R;
import com.mm.uikit.ColorTrackTabLayout;

public class GroupFragment$$ViewBinder<T extends GroupFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails instead of returning null when an id is missing, so all three views
    // must exist in the layout.
    view = finder.findRequiredView(source, R.id.tab_group, "field 'mTabGroup'");
    target.mTabGroup = finder.castView(view, R.id.tab_group, "field 'mTabGroup'");
    view = finder.findRequiredView(source, R.id.vp_content, "field 'mVpContent'");
    target.mVpContent = finder.castView(view, R.id.vp_content, "field 'mVpContent'");
    view = finder.findRequiredView(source, R.id.tv_publish, "method 'publish'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.publish();
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.mTabGroup = null;
    target.mVpContent = null;
  }
}
