/*
 * Binds the ll_services LinearLayout from the inflated layout to the fragment's field, failing
 * through findRequiredView when the view is absent, and sets the field back to null on unbind.
 */
package com.mm.smartcity.ui.fragment;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.mm.smartcity.R;

public class ServiceFragment$$ViewBinder<T extends ServiceFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.ll_services, "field 'll_services'");
    target.ll_services = (LinearLayout) finder.castView(view, R.id.ll_services, "field 'll_services'");
  }

  @Override
  public void unbind(T target) {
    target.ll_services = null;
  }
}
