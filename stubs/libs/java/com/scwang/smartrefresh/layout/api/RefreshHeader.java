// Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh.layout.api.RefreshHeader), written from
// this project's callers: the contract a header passed to SmartRefreshLayout.setRefreshHeader implements.
package com.scwang.smartrefresh.layout.api;

import android.view.View;

/** Header shown above the content while it is pulled down and while refreshing. */
public interface RefreshHeader {

    /** The header's view; the layout adds it above the content. */
    View getView();

    /** Pull progress: 0 = hidden, 1 = refresh threshold (the header's height); may exceed 1. */
    void onPull(float percent);

    /** A refresh started (the layout calls its OnRefreshListener right after). */
    void onRefreshStart();

    /** The refresh ended (finishRefresh); the header then slides away. */
    void onRefreshFinish();
}
