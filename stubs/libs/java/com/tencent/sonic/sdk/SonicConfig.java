// Stand-in for VasSonic (com.tencent.sonic.sdk.SonicConfig), written from this project's callers.
package com.tencent.sonic.sdk;

/** Engine settings (the app uses the defaults; this stand-in has none). */
public class SonicConfig {

    private SonicConfig() {
    }

    public static class Builder {
        public SonicConfig build() {
            return new SonicConfig();
        }
    }
}
