/*
 * Binds the rv_services view to the mRvServices field as a PowerfulRecyclerView. The bind fails
 * through findRequiredView if the view is missing, and unbind sets the reference back to null.
 */
package com.mm.smartcity.ui.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.mm.smartcity.R;
import com.mm.uikit.powerfulrecyclerview.PowerfulRecyclerView;

public class ServiceFragment_bak$$ViewBinder<T extends ServiceFragment_bak> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.rv_services, "field 'mRvServices'");
    target.mRvServices = (PowerfulRecyclerView) finder.castView(view, R.id.rv_services, "field 'mRvServices'");
  }

  @Override
  public void unbind(T target) {
    target.mRvServices = null;
  }
}
