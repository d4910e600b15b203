// Stand-in for XUpdate (com.xuexiang.xupdate.XUpdate), written from this project's callers.
// Needs no global init: the checker does its own request.
package com.xuexiang.xupdate;

import android.content.Context;

/** Entry point: XUpdate.newBuild(ctx).updateChecker(..).updateUrl(..)...update(). */
public final class XUpdate {

    private XUpdate() {
    }

    public static UpdateManager.Builder newBuild(Context context) {
        return new UpdateManager.Builder(context);
    }
}
