// Stand-in for VasSonic (com.tencent.sonic.sdk.SonicRuntime), written from this project's callers.
package com.tencent.sonic.sdk;

import android.content.Context;

/** Host hooks for the Sonic engine; the app subclasses it (this stand-in needs no hooks). */
public abstract class SonicRuntime {

    protected final Context context;

    public SonicRuntime(Context context) {
        if (context == null) {
            throw new NullPointerException("context must not be null");
        }
        this.context = context;
    }

    public Context getContext() {
        return context;
    }
}
