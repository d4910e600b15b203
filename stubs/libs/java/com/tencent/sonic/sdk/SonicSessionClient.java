// Stand-in for VasSonic (com.tencent.sonic.sdk.SonicSessionClient), written from this project's callers.
package com.tencent.sonic.sdk;

import android.os.Bundle;

/** The WebView side of a session; the app's subclass loads URLs into its WebView. */
public abstract class SonicSessionClient {

    private SonicSession mSession;

    /** Loads the page, e.g. webView.loadUrl(url). */
    public abstract void loadUrl(String url, Bundle extraData);

    void bindSession(SonicSession session) {
        mSession = session;
    }

    /** The WebView is set up: the bound session loads its URL now. */
    public void clientReady() {
        mSession.onClientReady();
    }

    /** The page finished loading (nothing is cached by this stand-in). */
    public void pageFinish(String url) {
    }
}
