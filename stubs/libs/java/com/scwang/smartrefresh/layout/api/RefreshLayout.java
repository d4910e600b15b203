// Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh.layout.api.RefreshLayout), written from
// this project's callers.
package com.scwang.smartrefresh.layout.api;

/** A pull-to-refresh container. */
public interface RefreshLayout {

    /** Ends a running refresh (no-op when none runs). */
    void finishRefresh();
}
