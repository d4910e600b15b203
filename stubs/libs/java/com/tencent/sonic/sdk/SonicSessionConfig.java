// Stand-in for VasSonic (com.tencent.sonic.sdk.SonicSessionConfig), written from this project's callers.
package com.tencent.sonic.sdk;

/** Session settings (the app uses the defaults; this stand-in has none). */
public class SonicSessionConfig {

    private SonicSessionConfig() {
    }

    public static class Builder {
        public SonicSessionConfig build() {
            return new SonicSessionConfig();
        }
    }
}
