/*
 * Binds YInsiWebView's views. bind looks up the webView and iv_back views in source, stores the
 * WebView in the target field, and routes iv_back clicks to target.back(). unbind clears only that
 * field.
 */
package com.mm.smartcity.ui.activity;

import android.view.View;
import android.webkit.WebView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.mm.smartcity.R;

/**
 * Generated code from Butter Knife. Do not modify!
 */
public class YInsiWebView$$ViewBinder<T extends YInsiWebView> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws if the id is absent, so the layout must contain both ids.
    view = finder.findRequiredView(source, R.id.webView, "field 'webView'");
    target.webView = finder.castView(view, R.id.webView, "field 'webView'");
    view = finder.findRequiredView(source, R.id.iv_back, "method 'back'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.back();
        }
      });
  }

  @Override
  public void unbind(T target) {
    target.webView = null;
  }
}
