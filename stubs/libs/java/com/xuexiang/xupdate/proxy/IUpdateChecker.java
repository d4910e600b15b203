// Stand-in for XUpdate (com.xuexiang.xupdate.proxy.IUpdateChecker), written from this project's callers.
package com.xuexiang.xupdate.proxy;

import androidx.annotation.NonNull;

import java.util.Map;

/**
 * Checks for a new version. UpdateManager.update() calls onBeforeCheck() then checkVersion(..);
 * see DefaultUpdateChecker for the request / onAfterCheck / processCheckResult part.
 */
public interface IUpdateChecker {

    void onBeforeCheck();

    /** Requests the update URL (GET with the params as query, else POST form) and reports to the proxy. */
    void checkVersion(boolean isGet, @NonNull String url, @NonNull Map<String, Object> params,
                      @NonNull IUpdateProxy updateProxy);

    void onAfterCheck();

    /** Reads the server's answer; calls updateProxy.findNewVersion(..) or noNewVersion(..). */
    void processCheckResult(@NonNull String result, @NonNull IUpdateProxy updateProxy);
}
