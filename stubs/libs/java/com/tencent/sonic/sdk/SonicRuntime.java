// Stand-in for VasSonic (com.tencent.sonic.sdk.SonicRuntime), written from this project's callers.
package com.tencent.sonic.sdk;

import android.content.Context;

/** Host hooks for the Sonic engine; the app subclasses it (this stand-in needs no hooks). */
public abstract class SonicRuntime {

    public SonicRuntime(Context context) {
    }
}
