/*
 * Vertical layout with a header placed above its content and hidden by a negative top margin equal
 * to its height. The touch handling takes over a downward drag when the content is at its top and
 * shows half the drag as header. On release, it either starts a refresh (header fully shown,
 * delegate called) or hides the header again. changeStatus passes mCurrentRefreshStatus to the
 * holder's texts, and while the status is REFRESHING all pulls pass through until endRefreshing.
 */
package com.mm.uikit.refreshlayout;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Pull-to-refresh layout: pulling its content down past the header's height and releasing starts
 * a refresh through the delegate. Loading more is never enabled (every holder is made with false).
 */
public class BGARefreshLayout extends LinearLayout {

    public enum RefreshStatus {
        IDLE, PULL_DOWN, RELEASE_REFRESH, REFRESHING
    }

    public interface BGARefreshLayoutDelegate {
        /** A refresh has started; call endRefreshing() when it is done. */
        void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout);

        /** Never called, as loading more is never enabled. */
        boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout);
    }

    private BGARefreshLayoutDelegate mDelegate;
    private BGARefreshViewHolder mRefreshViewHolder;
    private View mHeaderView;
    /**
     * Measured once, when the holder is set; every offset is in pixels measured against it.
     */
    private int mHeaderHeight;
    private RecyclerView mRecyclerView;
    private RefreshStatus mCurrentRefreshStatus = RefreshStatus.IDLE;
    private final int mTouchSlop;
    /**
     * Shared by both touch methods: a drag intercepted mid-gesture keeps counting from the DOWN
     * seen in onInterceptTouchEvent.
     */
    private float mDownX;
    private float mDownY;

    public BGARefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setDelegate(BGARefreshLayoutDelegate delegate) {
        mDelegate = delegate;
    }

    /** Adds the holder's header above the content, hidden. */
    public void setRefreshViewHolder(BGARefreshViewHolder refreshViewHolder) {
        mRefreshViewHolder = refreshViewHolder;
        // Content that fills the height takes what the header leaves.
        for (int i = 0; i < getChildCount(); i++) {
            // Only children already added are converted; children added later keep MATCH_PARENT.
            LayoutParams lp = (LayoutParams) getChildAt(i).getLayoutParams();
            if (lp.height == LayoutParams.MATCH_PARENT) {
                lp.height = 0;
                lp.weight = 1;
            }
        }
        mHeaderView = refreshViewHolder.getRefreshHeaderView();
        // Unspecified measure specs give the header's natural height.
        mHeaderView.measure(0, 0);
        mHeaderHeight = mHeaderView.getMeasuredHeight();
        addView(mHeaderView, 0, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        // Starts hidden: topMargin becomes minus the header height.
        setHeaderOffset(0);
    }

    /** The list whose scroll position decides whether a pull starts a refresh. */
    public void shouldHandleRecyclerViewLoadingMore(RecyclerView recyclerView) {
        mRecyclerView = recyclerView;
    }

    public RefreshStatus getCurrentRefreshStatus() {
        return mCurrentRefreshStatus;
    }

    /** Shows the header spinning and tells the delegate; does nothing while already refreshing. */
    public void beginRefreshing() {
        if (mCurrentRefreshStatus == RefreshStatus.REFRESHING) {
            return;
        }
        // The status changes before the delegate runs, so the delegate already sees REFRESHING.
        changeStatus(RefreshStatus.REFRESHING);
        setHeaderOffset(mHeaderHeight);
        if (mDelegate != null) {
            mDelegate.onBGARefreshLayoutBeginRefreshing(this);
        }
    }

    public void endRefreshing() {
        // Also used when a pull is released too short; the header always returns to hidden.
        changeStatus(RefreshStatus.IDLE);
        setHeaderOffset(0);
    }

    /** Nothing to end: loading more never begins. */
    public void endLoadingMore() {
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (mHeaderView == null || mCurrentRefreshStatus == RefreshStatus.REFRESHING) {
            return false;
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownX = ev.getX();
                mDownY = ev.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                float dy = ev.getY() - mDownY;
                // Takes over the gesture only for a downward move beyond the touch slop that is
                // more vertical than horizontal, with the content at its top. With slop 16 and dy
                // 20, dx 5 intercepts and dx 25 does not.
                return dy > mTouchSlop && dy > Math.abs(ev.getX() - mDownX) && !contentCanScrollUp();
            default:
                break;
        }
        return false;
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (mHeaderView == null || mCurrentRefreshStatus == RefreshStatus.REFRESHING) {
            return super.onTouchEvent(ev);
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownX = ev.getX();
                mDownY = ev.getY();
                // Claims the gesture when no child consumed the DOWN, so the following moves
                // arrive here.
                return true;
            case MotionEvent.ACTION_MOVE:
                // Half the finger's travel, so the header resists the pull.
                int offset = (int) Math.max(0, (ev.getY() - mDownY) / 2);
                // With a 100 px header, a 250 px drag gives offset 125: the header shows with a 25
                // px gap above it and the status becomes RELEASE_REFRESH. Drags past 400 px stay
                // capped at 200.
                setHeaderOffset(Math.min(offset, mHeaderHeight * 2));
                changeStatus(offset >= mHeaderHeight ? RefreshStatus.RELEASE_REFRESH : RefreshStatus.PULL_DOWN);
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Releasing at RELEASE_REFRESH starts a refresh with the header shown exactly; any
                // other status hides the header.
                if (mCurrentRefreshStatus == RefreshStatus.RELEASE_REFRESH) {
                    beginRefreshing();
                } else {
                    endRefreshing();
                }
                return true;
            default:
                return super.onTouchEvent(ev);
        }
    }

    private boolean contentCanScrollUp() {
        // A registered RecyclerView decides first. Otherwise the first child other than the header
        // decides, and with no such child the content counts as at its top.
        if (mRecyclerView != null) {
            return mRecyclerView.canScrollVertically(-1);
        }
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child != mHeaderView) {
                return child.canScrollVertically(-1);
            }
        }
        return false;
    }

    /** Shows offset pixels of the header (0 hides it). */
    private void setHeaderOffset(int offset) {
        if (mHeaderView == null) {
            return;
        }
        LayoutParams lp = (LayoutParams) mHeaderView.getLayoutParams();
        // With height 100, offset 0 gives margin -100 (hidden), 100 gives 0 (fully shown), and 200
        // leaves a 100 px gap above the header.
        lp.topMargin = offset - mHeaderHeight;
        mHeaderView.setLayoutParams(lp);
    }

    private void changeStatus(RefreshStatus status) {
        // Repeated MOVEs with the same status do not reach the holder again. The status is stored
        // even with no holder, and IDLE takes the default branch.
        if (mCurrentRefreshStatus == status) {
            return;
        }
        mCurrentRefreshStatus = status;
        if (mRefreshViewHolder == null) {
            return;
        }
        switch (status) {
            case PULL_DOWN:
                mRefreshViewHolder.changeToPullDown();
                break;
            case RELEASE_REFRESH:
                mRefreshViewHolder.changeToReleaseRefresh();
                break;
            case REFRESHING:
                mRefreshViewHolder.changeToRefreshing();
                break;
            default:
                mRefreshViewHolder.changeToIdle();
                break;
        }
    }
}
