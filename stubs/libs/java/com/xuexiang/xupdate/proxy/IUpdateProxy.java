// Stand-in for XUpdate (com.xuexiang.xupdate.proxy.IUpdateProxy), written from this project's callers.
package com.xuexiang.xupdate.proxy;

import android.content.Context;

import com.xuexiang.xupdate.entity.UpdateEntity;

/** What a checker reports its result to. Call on the main thread. */
public interface IUpdateProxy {

    Context getContext();

    /** Shows the new-version prompt. */
    void findNewVersion(UpdateEntity updateEntity);

    /** No update (or the check failed); nothing is shown. */
    void noNewVersion(Throwable throwable);
}
