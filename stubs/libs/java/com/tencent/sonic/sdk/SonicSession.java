// Stand-in for VasSonic (com.tencent.sonic.sdk.SonicSession), written from this project's callers.
package com.tencent.sonic.sdk;

/** Loading of one URL: when the bound client reports ready, the page is loaded into it. */
public class SonicSession {

    private final String mUrl;
    private SonicSessionClient mClient;

    SonicSession(String url) {
        mUrl = url;
    }

    public boolean bindClient(SonicSessionClient client) {
        if (mClient != null) {
            return false;
        }
        mClient = client;
        client.bindSession(this);
        return true;
    }

    public SonicSessionClient getSessionClient() {
        return mClient;
    }

    void onClientReady() {
        mClient.loadUrl(mUrl, null);
    }
}
