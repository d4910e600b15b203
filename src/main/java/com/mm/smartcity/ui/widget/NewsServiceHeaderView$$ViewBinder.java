/*
 * Binds NewsServiceHeaderView's gridView field to the gridView id as an AutoHeightGridView,
 * failing with an error naming the field if absent, and nulls it on unbind.
 */
package com.mm.smartcity.ui.widget;

import android.view.View;

import butterknife.ButterKnife;

import com.mm.smartcity.R;
import com.mm.uikit.AutoHeightGridView;

public class NewsServiceHeaderView$$ViewBinder<T extends NewsServiceHeaderView> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    target.gridView = (AutoHeightGridView) finder.castView((View) finder.findRequiredView(source, R.id.gridView, "field 'gridView'"), R.id.gridView, "field 'gridView'");
  }

  @Override public void unbind(T target) {
    target.gridView = null;
  }
}
