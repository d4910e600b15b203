/*
 * Forwards the page's file chooser requests to a callback set by the owning screen; with no
 * callback set, the request goes to the default handling.
 */
package com.mm.smartcity.ui.widget;

import android.net.Uri;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

/**
 * Hands the page's file-chooser requests to the screen that owns the web view.
 */
public class MMWebChromeClient extends WebChromeClient {

    private OpenFileChooserCallBack mOpenFileChooserCallBack;

    public void setOpenFileChooserCallBack(OpenFileChooserCallBack openFileChooserCallBack) {
        mOpenFileChooserCallBack = openFileChooserCallBack;
    }

    // 5.0及以上（minSdk为21）
    @Override
    public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
        // Returning false tells the WebView that filePathCallback will not be invoked, so default
        // handling applies.
        if (mOpenFileChooserCallBack == null) {
            return false;
        }
        mOpenFileChooserCallBack.showFileChooserCallBack(filePathCallback, fileChooserParams);
        // Returning true promises that filePathCallback will be called, so the receiver must
        // eventually pass it a result, or null to cancel.
        return true;
    }

    public interface OpenFileChooserCallBack {
        /** 仅5.0以下；minSdk为21，不会被调用 */
        void openFileChooserCallBack(ValueCallback<Uri> uploadMsg, String acceptType);

        void showFileChooserCallBack(ValueCallback<Uri[]> filePathCallback, WebChromeClient.FileChooserParams fileChooserParams);
    }
}
