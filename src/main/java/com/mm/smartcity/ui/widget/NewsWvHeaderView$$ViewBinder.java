/*
 * Binds NewsWvHeaderView's webView field to the wv_content view, failing with an error naming the
 * field if absent, and sets the field back to null on unbind.
 */
package com.mm.smartcity.ui.widget;

import android.view.View;
import android.webkit.WebView;

import butterknife.ButterKnife;

import com.mm.smartcity.R;

public class NewsWvHeaderView$$ViewBinder<T extends NewsWvHeaderView> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    target.webView = (WebView) finder.castView((View) finder.findRequiredView(source, R.id.wv_content, "field 'webView'"), R.id.wv_content, "field 'webView'");
  }

  @Override public void unbind(T target) {
    target.webView = null;
  }
}
