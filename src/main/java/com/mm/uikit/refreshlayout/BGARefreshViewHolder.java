package com.mm.uikit.refreshlayout;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.mm.smartcity.R;

/**
 * Supplies BGARefreshLayout's header view and shows the refresh states in it; also supplies the
 * footer shown while more rows load, when loading more is enabled.
 */
public abstract class BGARefreshViewHolder {

    protected Context mContext;
    private final boolean mIsLoadingMoreEnabled;
    private View mLoadMoreFooterView;

    public BGARefreshViewHolder(Context context, boolean isLoadingMoreEnabled) {
        mContext = context;
        mIsLoadingMoreEnabled = isLoadingMoreEnabled;
    }

    public boolean isLoadingMoreEnabled() {
        return mIsLoadingMoreEnabled;
    }

    /** The footer shown at the bottom while more rows load. */
    public View getLoadMoreFooterView() {
        if (mLoadMoreFooterView == null) {
            TextView footer = new TextView(mContext);
            footer.setGravity(Gravity.CENTER);
            int pad = Math.round(10 * mContext.getResources().getDisplayMetrics().density);
            footer.setPadding(pad, pad, pad, pad);
            footer.setText(R.string.uikit_loading_more);
            mLoadMoreFooterView = footer;
        }
        return mLoadMoreFooterView;
    }

    public abstract View getRefreshHeaderView();

    public abstract void changeToIdle();

    /** Pulled, but not far enough to refresh on release. */
    public abstract void changeToPullDown();

    /** Pulled far enough: releasing starts a refresh. */
    public abstract void changeToReleaseRefresh();

    public abstract void changeToRefreshing();
}
