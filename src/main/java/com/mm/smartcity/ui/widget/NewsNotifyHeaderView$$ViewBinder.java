/*
 * Binds NewsNotifyHeaderView's tvTitle field to the tv_title view, failing with an error naming
 * the field if the id is missing, and nulls the field on unbind.
 */
package com.mm.smartcity.ui.widget;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.mm.smartcity.R;

public class NewsNotifyHeaderView$$ViewBinder<T extends NewsNotifyHeaderView> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    target.tvTitle = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'"), R.id.tv_title, "field 'tvTitle'");
  }

  @Override public void unbind(T target) {
    target.tvTitle = null;
  }
}
