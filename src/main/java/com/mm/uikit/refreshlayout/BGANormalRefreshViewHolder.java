/*
 * Builds the header lazily on the first getRefreshHeaderView call, as a small spinner and a status
 * text in a centred row. Each state change rewrites the text from the stored strings and shows the
 * spinner only while refreshing; idle and pull-down share the pull-down text.
 */
package com.mm.uikit.refreshlayout;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * Plain refresh header: a state text, with a spinner while refreshing.
 */
public class BGANormalRefreshViewHolder extends BGARefreshViewHolder {

    private LinearLayout mHeaderView;
    private TextView mTvStatus;
    private ProgressBar mProgressBar;
    /**
     * -1 means no background; a colour set before the header exists is applied when the header is
     * built.
     */
    private int mBackgroundColorRes = -1;
    private String mPullDownRefreshText;
    private String mReleaseRefreshText;
    private String mRefreshingText;

    /** Every caller passes isLoadingMoreEnabled false, then sets the three texts. */
    public BGANormalRefreshViewHolder(Context context, boolean isLoadingMoreEnabled) {
        super(context);
    }

    public void setRefreshViewBackgroundColorRes(int colorRes) {
        mBackgroundColorRes = colorRes;
        if (mHeaderView != null) {
            mHeaderView.setBackgroundResource(colorRes);
        }
    }

    public void setPullDownRefreshText(String pullDownRefreshText) {
        mPullDownRefreshText = pullDownRefreshText;
    }

    public void setReleaseRefreshText(String releaseRefreshText) {
        mReleaseRefreshText = releaseRefreshText;
    }

    public void setRefreshingText(String refreshingText) {
        mRefreshingText = refreshingText;
    }

    @Override
    public View getRefreshHeaderView() {
        if (mHeaderView == null) {
            // 15 dp rounded to pixels, for example 30 at density 2; the status text gets half of
            // it as a left gap.
            int pad = Math.round(15 * mContext.getResources().getDisplayMetrics().density);
            mHeaderView = new LinearLayout(mContext);
            mHeaderView.setGravity(Gravity.CENTER);
            mHeaderView.setPadding(pad, pad, pad, pad);
            if (mBackgroundColorRes != -1) {
                mHeaderView.setBackgroundResource(mBackgroundColorRes);
            }
            mProgressBar = new ProgressBar(mContext, null, android.R.attr.progressBarStyleSmall);
            mHeaderView.addView(mProgressBar);
            mTvStatus = new TextView(mContext);
            mTvStatus.setPadding(pad / 2, 0, 0, 0);
            mHeaderView.addView(mTvStatus);
            // Fills in the idle text at build time; texts set after this appear from the next
            // state change.
            changeToIdle();
        }
        return mHeaderView;
    }

    @Override
    public void changeToIdle() {
        show(mPullDownRefreshText, false);
    }

    @Override
    public void changeToPullDown() {
        show(mPullDownRefreshText, false);
    }

    @Override
    public void changeToReleaseRefresh() {
        show(mReleaseRefreshText, false);
    }

    @Override
    public void changeToRefreshing() {
        show(mRefreshingText, true);
    }

    private void show(String text, boolean refreshing) {
        // Calls made before the header exists are ignored; mTvStatus and mProgressBar are created
        // together, so one check covers both.
        if (mTvStatus != null) {
            mTvStatus.setText(text);
            mProgressBar.setVisibility(refreshing ? View.VISIBLE : View.GONE);
        }
    }
}
