/*
 * Shows the shop page in a WebView inside a fragment. It loads through a Sonic session when one
 * can be created and falls back to a plain loadUrl otherwise. initView sets up, in this order, the
 * engine, the session, the WebViewClient, the JavaScript settings and a JavaScript bridge, and
 * only then loads the page. initListener makes the icon open the customer center in a separate
 * activity. canGoBack and goBack expose the web history so a caller can step back through it.
 */
package com.mm.smartcity.ui.fragment;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.os.Build;
import android.view.View;
import android.view.WindowManager;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.Bind;

import com.mm.smartcity.R;
import com.mm.smartcity.base.BaseFragment;
import com.mm.smartcity.base.BasePresenter;
import com.mm.smartcity.ui.relation.ShopRelation;
import com.mm.uikit.HostSonicRuntime;
import com.mm.uikit.IconFontTextview;
import com.mm.uikit.SonicSessionClientImpl;
import com.socks.library.KLog;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.sonic.sdk.SonicConfig;
import com.tencent.sonic.sdk.SonicEngine;
import com.tencent.sonic.sdk.SonicSession;
import com.tencent.sonic.sdk.SonicSessionConfig;

public class BusinessFragment extends BaseFragment {
    @Bind(R.id.wv_content)
    WebView webView;
    @Bind(R.id.icon_mine)
    IconFontTextview icon_mine;
    private SonicSession sonicSession;
    /**
     * Name under which the ShopRelation bridge is visible to page JavaScript.
     */
    private static final String NICK = "mm";

    @Override
    protected int provideContentViewId() {
        return R.layout.fragment_business;
    }

    @Override
    protected BasePresenter createPresenter() {
        // No presenter is used; the fragment drives the WebView directly.
        return null;
    }

    @Override
    public void initListener() {
        icon_mine.setOnClickListener(new CustomerCenterClickListener(this));
    }

    @Override
    protected void loadData() {

    }

    @Override
    @SuppressLint({"SetJavaScriptEnabled", "AddJavascriptInterface"})
    public void initView(View contentView) {
        webView.setHorizontalScrollBarEnabled(false);
        webView.setVerticalScrollBarEnabled(false);
        getActivity().getWindow().addFlags(WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED);
        // The Sonic engine is a process-wide singleton, so it is created only when no instance
        // exists yet, and later calls reuse it.
        if (!SonicEngine.isGetInstanceAllowed()) {
            SonicEngine.createInstance(new HostSonicRuntime(getActivity().getApplication()), new SonicConfig.Builder().build());
        }
        String url = "https://buy.shop.example/mobile/#/?isApp=1";
        // A null session leaves sonicSessionClient null, which sends loading to the plain loadUrl
        // branch at the end.
        sonicSession = SonicEngine.getInstance().createSession(url, new SonicSessionConfig.Builder().build());
        SonicSessionClientImpl sonicSessionClient = null;

        if (null != sonicSession) {
            sonicSessionClient = new SonicSessionClientImpl();
            sonicSession.bindClient(sonicSessionClient);
        }
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // Reports the finished page to the session; in default mode there is no session
                // and this is skipped.
                if (sonicSession != null) {
                    sonicSession.getSessionClient().pageFinish(url);
                }
            }

            @Override
            @TargetApi(Build.VERSION_CODES.LOLLIPOP)
            public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
                KLog.d(request.getUrl().toString());

                // Logs each request URL and hands it to the string overload. A null result lets
                // the WebView fetch the resource normally, and a returned response is served in
                // its place.
                return shouldInterceptRequest(view, request.getUrl().toString());
            }

        });

        //设置支持js
        WebSettings webSettings = webView.getSettings();
        // These settings are applied before either load call below, so the first page already has
        // JavaScript and DOM storage.
        webSettings.setJavaScriptEnabled(true);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setAllowFileAccess(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setDomStorageEnabled(true);
        webSettings.setUseWideViewPort(true);
        // The bridge is added before the page loads, so the page's scripts can see it from the
        // start.
        webView.addJavascriptInterface(new ShopRelation(getContext()),NICK);

        // With a session, the client is bound to this WebView and clientReady lets the session
        // start delivering the page; without one, the URL is loaded directly.
        if (sonicSessionClient != null) {
            sonicSessionClient.bindWebView(webView);
            sonicSessionClient.clientReady();
        } else { //default mode
            webView.loadUrl(url);
        }
    }

    /**
     * Only responses of the mini-program launch type are cast and read; other types are ignored.
     */
    public void onResp(BaseResp resp) {
        if (resp.getType() == ConstantsAPI.COMMAND_LAUNCH_WX_MINIPROGRAM) {
            WXLaunchMiniProgram.Resp launchMiniProgramResp = (WXLaunchMiniProgram.Resp) resp;
            String extraData = launchMiniProgramResp.extMsg;
        }
    }


    /**
     * Both methods use the bound webView, so they must be called only after view binding and
     * before unbind.
     */
    public boolean canGoBack() {
        return webView.canGoBack();
    }

    public void goBack() {
        webView.goBack();
    }

}
