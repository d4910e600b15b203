/*
 * ButterKnife binder for BusinessFragment: bind finds the web view and the customer-center icon in
 * the given source and assigns them to the fragment's fields, and unbind sets both references back
 * to null.
 */
package com.mm.smartcity.ui.fragment;

import android.view.View;
import android.webkit.WebView;

import butterknife.ButterKnife;

import com.mm.smartcity.R;
import com.mm.uikit.IconFontTextview;

public class BusinessFragment$$ViewBinder <T extends BusinessFragment> implements ButterKnife.ViewBinder<T>{
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        // findRequiredView fails, naming the field in its message, when the id is not in the
        // layout.
        target.webView = (WebView)finder.castView((View)finder.findRequiredView(source, R.id.wv_content, "field 'webView'"), R.id.wv_content, "field 'webView'");
        target.icon_mine = (IconFontTextview)finder.castView((View)finder.findRequiredView(source, R.id.icon_mine, "field 'icon_mine'"), R.id.icon_mine, "field 'icon_mine'");
    }

    @Override
    public void unbind(T target) {
        target.webView = null;
        target.icon_mine = null;
    }
}
