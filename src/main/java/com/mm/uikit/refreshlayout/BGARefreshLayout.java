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
 * a refresh through the delegate; scrolling a handled RecyclerView to its end asks the delegate to
 * load more, when the view holder enables loading more.
 */
public class BGARefreshLayout extends LinearLayout {

    public enum RefreshStatus {
        IDLE, PULL_DOWN, RELEASE_REFRESH, REFRESHING
    }

    public interface BGARefreshLayoutDelegate {
        /** A refresh has started; call endRefreshing() when it is done. */
        void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout);

        /** The list reached its end; return true if more rows are loading (then call endLoadingMore()). */
        boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout);
    }

    private BGARefreshLayoutDelegate mDelegate;
    private BGARefreshViewHolder mRefreshViewHolder;
    private View mHeaderView;
    private View mFooterView;
    private int mHeaderHeight;
    private RecyclerView mRecyclerView;
    private RefreshStatus mCurrentRefreshStatus = RefreshStatus.IDLE;
    private boolean mIsLoadingMore;
    private final int mTouchSlop;
    private float mDownX;
    private float mDownY;

    public BGARefreshLayout(Context context) {
        this(context, null);
    }

    public BGARefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setDelegate(BGARefreshLayoutDelegate delegate) {
        mDelegate = delegate;
    }

    /** Adds the holder's header above the content (hidden) and, if enabled, its footer below. */
    public void setRefreshViewHolder(BGARefreshViewHolder refreshViewHolder) {
        mRefreshViewHolder = refreshViewHolder;
        // Content that fills the height takes what the header and footer leave.
        for (int i = 0; i < getChildCount(); i++) {
            LayoutParams lp = (LayoutParams) getChildAt(i).getLayoutParams();
            if (lp.height == LayoutParams.MATCH_PARENT) {
                lp.height = 0;
                lp.weight = 1;
            }
        }
        mHeaderView = refreshViewHolder.getRefreshHeaderView();
        mHeaderView.measure(0, 0);
        mHeaderHeight = mHeaderView.getMeasuredHeight();
        addView(mHeaderView, 0, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        setHeaderOffset(0);
        if (refreshViewHolder.isLoadingMoreEnabled()) {
            mFooterView = refreshViewHolder.getLoadMoreFooterView();
            mFooterView.setVisibility(GONE);
            addView(mFooterView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        }
    }

    /** Watches the list: when it is scrolled to its end, loading more begins. */
    public void shouldHandleRecyclerViewLoadingMore(RecyclerView recyclerView) {
        mRecyclerView = recyclerView;
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView rv, int dx, int dy) {
                if (dy > 0 && !rv.canScrollVertically(1)) {
                    beginLoadingMore();
                }
            }
        });
    }

    public RefreshStatus getCurrentRefreshStatus() {
        return mCurrentRefreshStatus;
    }

    /** Shows the header spinning and tells the delegate; does nothing while already refreshing. */
    public void beginRefreshing() {
        if (mCurrentRefreshStatus == RefreshStatus.REFRESHING) {
            return;
        }
        changeStatus(RefreshStatus.REFRESHING);
        setHeaderOffset(mHeaderHeight);
        if (mDelegate != null) {
            mDelegate.onBGARefreshLayoutBeginRefreshing(this);
        }
    }

    public void endRefreshing() {
        changeStatus(RefreshStatus.IDLE);
        setHeaderOffset(0);
    }

    public void endLoadingMore() {
        mIsLoadingMore = false;
        if (mFooterView != null) {
            mFooterView.setVisibility(GONE);
        }
    }

    private void beginLoadingMore() {
        if (mRefreshViewHolder == null || !mRefreshViewHolder.isLoadingMoreEnabled() || mIsLoadingMore
                || mCurrentRefreshStatus == RefreshStatus.REFRESHING || mDelegate == null) {
            return;
        }
        if (mDelegate.onBGARefreshLayoutBeginLoadingMore(this)) {
            mIsLoadingMore = true;
            mFooterView.setVisibility(VISIBLE);
        }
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
                return true;
            case MotionEvent.ACTION_MOVE:
                // Half the finger's travel, so the header resists the pull.
                int offset = (int) Math.max(0, (ev.getY() - mDownY) / 2);
                setHeaderOffset(Math.min(offset, mHeaderHeight * 2));
                changeStatus(offset >= mHeaderHeight ? RefreshStatus.RELEASE_REFRESH : RefreshStatus.PULL_DOWN);
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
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
        if (mRecyclerView != null) {
            return mRecyclerView.canScrollVertically(-1);
        }
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child != mHeaderView && child != mFooterView) {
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
        lp.topMargin = offset - mHeaderHeight;
        mHeaderView.setLayoutParams(lp);
    }

    private void changeStatus(RefreshStatus status) {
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
