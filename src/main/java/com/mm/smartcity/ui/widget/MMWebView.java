/*
 * A WebView that every constructor sets up through initWebView. The setup installs an
 * MMWebChromeClient, turns zoom off, fits wide pages to the screen, enables DOM storage and file
 * access, and sets an app cache under the files directory with cache mode LOAD_NO_CACHE.
 * setOpenFileChooserCallBack passes a chooser callback on to that chrome client.
 */
package com.mm.smartcity.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebSettings;
import android.webkit.WebView;

public class MMWebView extends WebView {

    /**
     * This field keeps the client so setOpenFileChooserCallBack reaches the same instance that was
     * given to setWebChromeClient.
     */
    private  MMWebChromeClient webChromeClient;

    public MMWebView(Context context) {
        super(context);
        initWebView();
    }

    public MMWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initWebView();
    }

    public MMWebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initWebView();
    }



    private void initWebView() {
        webChromeClient = new MMWebChromeClient();
        this.setWebChromeClient(webChromeClient);

        WebSettings webSettings = getSettings();
        webSettings.setSupportZoom(false);
        // A wide viewport together with overview mode scales pages down to the screen width.
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);

        // 设置可以访问文件
        webSettings.setAppCachePath(getContext().getFilesDir().getAbsolutePath() + "/cache/");
        webSettings.setAppCacheEnabled(true);
        webSettings.setDomStorageEnabled(true);
        webSettings.setAllowFileAccess(true);
        //设置缓存大小为8M
        webSettings.setAppCacheMaxSize(1024 * 1024 * 8);
        // LOAD_NO_CACHE loads from the network rather than the HTTP cache.
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
    }

    /**
     * Every constructor runs initWebView, so webChromeClient is already set when this is called.
     */
    public void setOpenFileChooserCallBack(MMWebChromeClient.OpenFileChooserCallBack openFileChooserCallBack){
        webChromeClient.setOpenFileChooserCallBack(openFileChooserCallBack);
    }


}
