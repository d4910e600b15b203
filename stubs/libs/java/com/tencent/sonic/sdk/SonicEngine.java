// Stand-in for VasSonic (com.tencent.sonic.sdk.SonicEngine), written from this project's callers.
package com.tencent.sonic.sdk;

/** Process-wide engine that hands out sessions for URLs (runtime and config need no settings here). */
public class SonicEngine {

    private static SonicEngine sInstance;

    private SonicEngine() {
    }

    public static synchronized boolean isGetInstanceAllowed() {
        return sInstance != null;
    }

    public static synchronized SonicEngine createInstance(SonicRuntime runtime, SonicConfig config) {
        if (sInstance == null) {
            sInstance = new SonicEngine();
        }
        return sInstance;
    }

    public static synchronized SonicEngine getInstance() {
        return sInstance;
    }

    /** A session that loads the URL into its client once the client is ready. */
    public SonicSession createSession(String url, SonicSessionConfig sessionConfig) {
        return new SonicSession(url);
    }
}
