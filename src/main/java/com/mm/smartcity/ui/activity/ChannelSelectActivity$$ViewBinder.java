/*
 * Looks up the refresh layout and the channel list of a ChannelSelectActivity into its fields.
 * unbind sets both fields back to null.
 */
package com.mm.smartcity.ui.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.mm.smartcity.R;

public class ChannelSelectActivity$$ViewBinder<T extends ChannelSelectActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails the bind if the layout lacks either id.
    view = finder.findRequiredView(source, R.id.channel_select_refresh_layout, "field 'mRefreshLayout'");
    target.mRefreshLayout = finder.castView(view, R.id.channel_select_refresh_layout, "field 'mRefreshLayout'");
    view = finder.findRequiredView(source, R.id.rv_channel_select, "field 'mRvEvent'");
    target.mRvEvent = finder.castView(view, R.id.rv_channel_select, "field 'mRvEvent'");
  }

  @Override
  public void unbind(T target) {
    target.mRefreshLayout = null;
    target.mRvEvent = null;
  }
}
