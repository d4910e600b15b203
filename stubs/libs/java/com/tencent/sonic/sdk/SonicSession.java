// Stand-in for VasSonic (com.tencent.sonic.sdk.SonicSession), written from this project's callers.
package com.tencent.sonic.sdk;

/** Loading of one URL: when the bound client reports ready, the page is loaded into it. */
public class SonicSession {

    private final String mUrl;
    private SonicSessionClient mClient;

    SonicSession(String url) {
        mUrl = url;
    }

    public void bindClient(SonicSessionClient client) {
        mClient = client;
        client.bindSession(this);
    }

    public SonicSessionClient getSessionClient() {
        return mClient;
    }

    void onClientReady() {
        mClient.loadUrl(mUrl, null);
    }
}
