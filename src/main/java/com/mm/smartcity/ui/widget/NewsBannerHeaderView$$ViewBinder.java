/*
 * Binds NewsBannerHeaderView's banner field to the top_banner view, and sets that field back to
 * null on unbind.
 */
package com.mm.smartcity.ui.widget;

import android.view.View;

import butterknife.ButterKnife;

import com.mm.smartcity.R;
import com.youth.banner.Banner;

public class NewsBannerHeaderView$$ViewBinder<T extends NewsBannerHeaderView> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // Fails with an error naming the field if the id is absent from the inflated layout.
    target.banner = (Banner) finder.castView((View) finder.findRequiredView(source, R.id.top_banner, "field 'banner'"), R.id.top_banner, "field 'banner'");
  }

  @Override public void unbind(T target) {
    target.banner = null;
  }
}
