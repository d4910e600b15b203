package com.mm.uikit.refreshlayout;

import android.content.Context;
import android.view.View;

/**
 * Supplies BGARefreshLayout's header view and shows the refresh states in it.
 */
public abstract class BGARefreshViewHolder {

    protected Context mContext;

    public BGARefreshViewHolder(Context context) {
        mContext = context;
    }

    public abstract View getRefreshHeaderView();

    public abstract void changeToIdle();

    /** Pulled, but not far enough to refresh on release. */
    public abstract void changeToPullDown();

    /** Pulled far enough: releasing starts a refresh. */
    public abstract void changeToReleaseRefresh();

    public abstract void changeToRefreshing();
}
