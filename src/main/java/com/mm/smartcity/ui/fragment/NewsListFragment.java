/*
 * Shows one channel's news as a paged, pull-to-refresh list and opens a detail, web or bank screen
 * when an item is tapped. The channel id and flags come from the fragment arguments in initData.
 * The presenter fetches a page and answers through onGetNewsListSuccess or onError, which advance
 * the shared PagingBean and tell the adapter whether more pages remain. The first channel also
 * gets banner, service and notice headers, added only once. EventBus, registered between onStart
 * and onStop, brings tab-refresh requests and comment counts from closed detail pages in, and
 * sends refresh-completed and store events out.
 */
package com.mm.smartcity.ui.fragment;

import android.content.Intent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Bind;

import cn.jzvd.JZMediaManager;
import cn.jzvd.Jzvd;
import cn.jzvd.JzvdMgr;
import cn.leo.click.SingleClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chaychan.library.BottomBarItem;
import com.google.gson.Gson;
import com.mm.smartcity.R;
import com.mm.smartcity.base.BaseFragment;
import com.mm.smartcity.model.entity.MMNews;
import com.mm.smartcity.model.entity.News;
import com.mm.smartcity.model.entity.NewsHeaderEntity;
import com.mm.smartcity.model.entity.NewsRecord;
import com.mm.smartcity.model.entity.PagingBean;
import com.mm.smartcity.model.entity.ServiceItemEntity;
import com.mm.smartcity.model.event.DetailCloseEvent;
import com.mm.smartcity.model.event.HomeToStoreEvent;
import com.mm.smartcity.model.event.TabRefreshCompletedEvent;
import com.mm.smartcity.model.event.TabRefreshEvent;
import com.mm.smartcity.presenter.NewsListPresenter;
import com.mm.smartcity.presenter.view.INewsListView;
import com.mm.smartcity.ui.activity.BankActivity;
import com.mm.smartcity.ui.activity.MMNewsDetailActivity;
import com.mm.smartcity.ui.activity.WebViewActivity;
import com.mm.smartcity.ui.adapter.NewsListAdapter;
import com.mm.smartcity.ui.adapter.VideoListAdapter;
import com.mm.smartcity.ui.widget.NewsBannerHeaderView;
import com.mm.smartcity.ui.widget.NewsDetailHeaderView;
import com.mm.smartcity.ui.widget.NewsNotifyHeaderView;
import com.mm.smartcity.ui.widget.NewsServiceHeaderView;
import com.mm.smartcity.ui.widget.NewsWvHeaderView;
import com.mm.smartcity.ui.widget.TaurusHeader;
import com.mm.smartcity.utils.ListUtils;
import com.mm.smartcity.utils.MyJZVideoPlayerStandard;
import com.mm.smartcity.utils.NetWorkUtils;
import com.mm.smartcity.utils.UIUtils;
import com.mm.uikit.TipView;
import com.mm.uikit.powerfulrecyclerview.PowerfulRecyclerView;
import com.qiniu.android.utils.StringUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 资讯列表
 */
public class NewsListFragment extends BaseFragment<NewsListPresenter> implements INewsListView, OnRefreshListener,
        BaseQuickAdapter.RequestLoadMoreListener, AdapterView.OnItemClickListener {

    public static final long TIME_INTERVAL = 1000L;
    private static final String TAG = NewsListFragment.class.getSimpleName();
    @Bind(R.id.tip_view)
    TipView mTipView;
    @Bind(R.id.refresh_layout)
    SmartRefreshLayout mRefreshLayout;
    @Bind(R.id.fl_content)
    FrameLayout mFlContent;
    @Bind(R.id.rv_news)
    PowerfulRecyclerView mRvNews;

    protected NewsDetailHeaderView mHeaderView;
    protected BaseQuickAdapter mNewsAdapter;
    private String mChannelCode;
    /**
     * Sent with every news request and compared against incoming events, so only the fragment for
     * the matching channel reacts.
     */
    private String mChannelId;
    private NewsRecord mNewsRecord;
    private long mLastClickTime = 0;
    /**
     * Set once the headers are attached after the first successful load, so later refreshes never
     * add a second set.
     */
    private boolean hasAddHeader = false;
    private boolean isFirstChannel;
    NewsBannerHeaderView bannerHeaderView;
    private NewsServiceHeaderView mServiceHeaderView;
    private NewsWvHeaderView newsWvHeaderView;
    private boolean isRecommendChannel;
    private RotateAnimation mRotateAnimation;
    /**
     * True from a tab-click refresh until postRefreshCompletedEvent sends its single completion
     * event.
     */
    private boolean isClickTabRefreshing;
    /**
     * Records whether the latest tab refresh came from the home tab; onGetNewsListSuccess only
     * tries to post completion when it is set.
     */
    private boolean isHomeTabRefresh;
    private boolean isVideoList;
    /**
     * Initial backing list handed to the adapter when it is created.
     */
    private List<MMNews> mNewsList = new ArrayList<>();
    private Gson mGson = new Gson();
    /**
     * Paging state: the next page index, the page size, the item count of the last page received
     * and the server total.
     */
    PagingBean page = new PagingBean();

    @Override
    protected NewsListPresenter createPresenter() {
        return new NewsListPresenter(this);
    }

    @Override
    protected int provideContentViewId() {
        return R.layout.fragment_news_list;
    }

    /**
     * Supplies mFlContent as the container for the loading, retry and content states switched
     * through mStateView.
     */
    @Override
    public View getStateViewRoot() {
        return mFlContent;
    }

    @Override
    public void initView(View view) {
        mRefreshLayout.setRefreshHeader(new TaurusHeader(getContext()));
        // A grid with a span count of 1 lays the items out as a single column.
        mRvNews.setLayoutManager(new GridLayoutManager(mActivity, 1));
    }

    @Override
    public void initData() {
        mChannelId = getArguments().getString("channelId");
        isVideoList = getArguments().getBoolean("isVideoList", false);
        isFirstChannel = getArguments().getBoolean("isFirstChannel", false);
        // Headers are built only for the first channel and only if not built already.
        // onGetNewsListSuccess attaches them later, and the service header reports its taps to
        // onItemClick below.
        if (isFirstChannel) {
            if (bannerHeaderView == null) {
                bannerHeaderView = new NewsBannerHeaderView(getContext());
            }
            if (mServiceHeaderView == null) {
                mServiceHeaderView = new NewsServiceHeaderView(getContext());
                mServiceHeaderView.setListener(this);
            }
        }
    }

    @Override
    public void initListener() {
        mRefreshLayout.setOnRefreshListener(this);
        isVideoList = false;
        //视频列表Adapter
        if (isVideoList) {
            mNewsAdapter = new VideoListAdapter(mNewsList);
        }
        // 普通列表Adapter
        else {
            mNewsAdapter = new NewsListAdapter(mChannelCode, mNewsList);
        }
        mRvNews.setAdapter(mNewsAdapter);

        mNewsAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @SingleClick(1000)//防快速点击
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The position indexes the adapter data, so the tapped MMNews is read straight
                // from it.
                final MMNews news = (MMNews) adapter.getData().get(position);
                final String docId = news.id;
                //视频、网页类型不跳转
                if (news.article_type == MMNews.ARTICLE_TYPE_VIDEO || news.article_type == MMNews.ARTICLE_TYPE_WEBVIEW) {
                    return;
                } else {
                    // A redirect flag of "1" sends the user to the web view with the item's own
                    // URL and title instead of the detail page.
                    if (news.redirect != null && "1".equals(news.redirect)) {
                        Intent intent = new Intent(mActivity, WebViewActivity.class);
                        intent.putExtra("url", news.redirect_url);
                        intent.putExtra("title", news.redirect_title);
                        startActivity(intent);
                        return;
                    }
                    // The share image falls back from the middle image to the large one to the
                    // first image_list entry, and stays empty if none exist. For example, an item
                    // with only image_list set shares that first entry's "image_list" value.
                    String wxShareImgUrl = "";
                    if (!StringUtils.isNullOrEmpty(news.middle_image_url)) {
                        wxShareImgUrl = news.middle_image_url;
                    } else {
                        if (!StringUtils.isNullOrEmpty(news.large_image_url)) {
                            wxShareImgUrl = news.large_image_url;
                        } else if (news.image_list != null && news.image_list.size() > 0) {
                            wxShareImgUrl = news.image_list.get(0).get("image_list");
                        }
                    }
                    // Ads differ only by the extra businessType 9; every other extra matches the
                    // normal branch. The position extra is an adapter data index, the same kind of
                    // index onDetailCloseEvent reads from its event.
                    if (news.article_type == MMNews.ARTICLE_TYPE_AD) {//广告
                        Intent intent = new Intent(mActivity, MMNewsDetailActivity.class);
                        intent.putExtra("itemId", docId);
                        intent.putExtra("businessType", 9);
                        intent.putExtra("position", position);
                        intent.putExtra("channelCode", mChannelId);
                        intent.putExtra("wxShareId", news.id);
                        intent.putExtra("wxShareTitle", news.title);
                        intent.putExtra("wxShareImgUrl", wxShareImgUrl);
                        startActivity(intent);
                    } else {
                        Intent intent = new Intent(mActivity, MMNewsDetailActivity.class);
                        intent.putExtra("itemId", docId);
                        intent.putExtra("position", position);
                        intent.putExtra("channelCode", mChannelId);
                        intent.putExtra("wxShareId", news.id);
                        intent.putExtra("wxShareTitle", news.title);
                        intent.putExtra("wxShareImgUrl", wxShareImgUrl);
                        startActivity(intent);
                    }
                }
            }
        });
        // Reaching the end of mRvNews makes the adapter call onLoadMoreRequested.
        mNewsAdapter.setEnableLoadMore(true);
        mNewsAdapter.setOnLoadMoreListener(this, mRvNews);
        //列表项移出屏幕时释放正在播放的视频（全屏除外）
        if (isVideoList) {
            mRvNews.addOnChildAttachStateChangeListener(new RecyclerView.OnChildAttachStateChangeListener() {
                @Override
                public void onChildViewAttachedToWindow(View view) {

                }

                @Override
                public void onChildViewDetachedFromWindow(View view) {
                    // When a row leaves the screen and its player holds the URL now playing, all
                    // playback is released, unless the current player is full screen.
                    MyJZVideoPlayerStandard jzVideo = view.findViewById(R.id.video_player);
                    if (jzVideo != null && jzVideo.jzDataSource != null && jzVideo.jzDataSource.containsTheUrl(JZMediaManager.getCurrentUrl())) {
                        Jzvd currentJzvd = JzvdMgr.getCurrentJzvd();
                        if (currentJzvd != null && currentJzvd.currentScreen != Jzvd.SCREEN_WINDOW_FULLSCREEN) {
                            Jzvd.releaseAllVideos();
                        }
                    }
                }
            });
        }
    }

    @Override
    protected void loadData() {
        // Shows the loading state, then requests the page at the current index; the result arrives
        // in onGetNewsListSuccess or onError.
        mStateView.showLoading();
        mPresenter.getNewsList(mChannelId, page.getPageSize(), page.getPageIndex());
    }

    @Override
    public void onLoadMoreRequested() {
        // A short last page means nothing more is available. For example, with a page size of 10,
        // a page of 7 ends loading, while a full page of 10 asks for the next index.
        if (page.getCurrentCount() < page.getPageSize()) {
            mNewsAdapter.loadMoreEnd();
        } else {
            mPresenter.getNewsList(mChannelId, page.getPageSize(), page.getPageIndex());
        }
    }

    @Override
    public void onGetNewsListSuccess(List<MMNews> newList, List<NewsHeaderEntity> newsHeaderEntityList, String nextUpdateInterval, int total) {
        // Stops the pull-to-refresh animation first, whichever way the refresh was started.
        mRefreshLayout.finishRefresh();
        if (isHomeTabRefresh) {
            postRefreshCompletedEvent();
        }
        // Index 1 means a fresh load or refresh, so the list is replaced; later pages are
        // appended.
        if (page.getPageIndex() == 1) {
            mNewsAdapter.setNewData(newList);
        } else {
            mNewsAdapter.addData(newList);
        }
        // Recorded so onLoadMoreRequested can detect a short final page.
        page.setCurrentCount(newList.size());
        page.setTotal(total);
        // The end-or-complete decision is posted 100 ms later and applies the same short-page rule
        // as onLoadMoreRequested, using the page just received.
        mRvNews.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (newList.size() < page.getPageSize()) {
                    mNewsAdapter.loadMoreEnd();
                } else {
                    mNewsAdapter.loadMoreComplete();
                }
            }
        }, 100);
        // The index advances only after the page is stored, so the next request asks for the
        // following page.
        page.addIndex();
        // Headers are added in this order: banner, service, then one notice view per "notify"
        // entry. The banner is started as soon as it is attached.
        if (isFirstChannel && !hasAddHeader) {//添加banner，service
            mNewsAdapter.addHeaderView(bannerHeaderView);//顶部轮播图
            bannerHeaderView.start();
            mNewsAdapter.addHeaderView(mServiceHeaderView);
            if (newsHeaderEntityList != null) {
                for (int i = 0; i < newsHeaderEntityList.size(); i++) {
                    if (newsHeaderEntityList.get(i).type.equals("notify")) {
                        NewsNotifyHeaderView notifyView = new NewsNotifyHeaderView(getContext());
                        notifyView.setData("阳光花苑业主委员会选举通知！");
                        mNewsAdapter.addHeaderView(notifyView);
                    }
                }
            }
            hasAddHeader = true;

        }
        mStateView.showContent();
        // An empty page still switches to content, but shows a toast instead of the update tip.
        if (ListUtils.isEmpty(newList)) {
            UIUtils.showToast(UIUtils.getString(R.string.no_news_now));
        } else {
            // The tip with nextUpdateInterval appears only for a non-empty first page, not when
            // later pages are appended.
            if (page.getPageIndex() == 2) {// 页码已前移：第1页
                mTipView.show(nextUpdateInterval);
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRefreshEvent(TabRefreshEvent event) {
        // Only the fragment whose channel id equals the event's channel code responds.
        if (mChannelId.equals(event.getChannelCode())) {
            // When offline it shows the tip and returns before isClickTabRefreshing is set, so no
            // completion event follows.
            if (!NetWorkUtils.isNetworkAvailable(mActivity)) {
                mTipView.show();
                return;
            }
            isClickTabRefreshing = true;
            if (event.isHomeTab()) {
                BottomBarItem bottomBarItem = event.getBottomBarItem();
                // For the home tab, the bottom bar icon is swapped to a loading image and spun one
                // full turn around its centre every 800 ms, repeating indefinitely. The animation
                // is created once and reused by later refreshes.
                bottomBarItem.setIconSelectedResourceId(R.mipmap.tab_loading);
                bottomBarItem.setStatus(true);
                if (mRotateAnimation == null) {
                    mRotateAnimation = new RotateAnimation(0, 360,
                            Animation.RELATIVE_TO_SELF, 0.5f,
                            Animation.RELATIVE_TO_SELF, 0.5f);
                    mRotateAnimation.setDuration(800);
                    mRotateAnimation.setRepeatCount(Animation.INFINITE);
                }
                ImageView bottomBarImageView = bottomBarItem.getImageView();
                bottomBarImageView.setAnimation(mRotateAnimation);
                bottomBarImageView.startAnimation(mRotateAnimation);
            }
            isHomeTabRefresh = event.isHomeTab();
            // Scrolls back to the top, then runs the same path as a pull-down refresh.
            mRvNews.scrollToPosition(0);
            onRefresh(mRefreshLayout);
        }
    }

    /**
     * Because the subscription is sticky, an event posted while this fragment was stopped is
     * delivered when onStart registers it again.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onDetailCloseEvent(DetailCloseEvent event) {
        if (!mChannelId.equals(event.getChannelCode())) {
            return;
        }
        // Only the matching channel removes the event, so other channels' fragments leave it for
        // the right one, and it is not delivered again.
        EventBus.getDefault().removeStickyEvent(event);
        int position = event.getPosition();
        int currentCommentCount = event.getCommentCount();
        // The position indexes the adapter's data, so it must match the list as it was when the
        // detail page opened.
        MMNews mmNews = (MMNews) mNewsAdapter.getData().get(position);
        // Updates the stored item in place and redraws, so the row shows the new comment count.
        mmNews.comment_count = currentCommentCount;
        mNewsAdapter.notifyDataSetChanged();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Events are received only while the fragment is started; onStop unregisters it.
        registerEventBus(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        unregisterEventBus(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onError() {
        mTipView.show();
        // With nothing loaded, the retry state replaces the list; otherwise the existing items
        // stay visible under the tip.
        if (ListUtils.isEmpty(mNewsAdapter.getData())) {
            mStateView.showRetry();
        } else {
            mStateView.showContent();
        }
        mRefreshLayout.finishRefresh();
        // Called unconditionally here, but it posts only if a tab-click refresh is pending.
        postRefreshCompletedEvent();
    }

    private void postRefreshCompletedEvent() {
        // Posting clears the flag, so each tab-click refresh yields at most one
        // TabRefreshCompletedEvent.
        if (isClickTabRefreshing) {//首页点击刷新
            EventBus.getDefault().post(new TabRefreshCompletedEvent());
            isClickTabRefreshing = false;
        }
    }

    private void dealRepeat(List<News> newList) {
        if (isRecommendChannel && !ListUtils.isEmpty(mNewsList)) {
            mNewsList.remove(0);
            if (newList.size() >= 4) {
                News news4 = newList.get(3);
                if (news4.tag.equals("ad")) {
                    newList.remove(news4);
                }
            }
        }
    }

    /**
     * 点击"服务"条目
     */
    @SingleClick(1000)//防快速点击
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Position 0 always posts HomeToStoreEvent. Otherwise, link_type "01" opens the web view
        // and any other type opens the bank screen, with the item's url passed as its type.
        ServiceItemEntity entity = (ServiceItemEntity) parent.getAdapter().getItem(position);
        if (position == 0) {
            HomeToStoreEvent storeEvent = new HomeToStoreEvent();
            EventBus.getDefault().post(storeEvent);
        } else if (entity.link_type.equals("01")) {
            Intent intent = new Intent(mActivity, WebViewActivity.class);
            intent.putExtra("url", entity.url);
            intent.putExtra("title", entity.title);
            intent.putExtra("hide_title", "0");
            startActivity(intent);
        } else {//银行模块
            Intent intent = new Intent(mActivity, BankActivity.class);
            intent.putExtra("type", entity.url);
            intent.putExtra("title", entity.title);
            startActivity(intent);
        }
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // Resets paging to page 1 with a zero count, so the response replaces the list. The banner
        // reloads its own data alongside.
        page.setPageIndex(1);
        page.setCurrentCount(0);
        loadData();
        if (bannerHeaderView != null) {
            bannerHeaderView.loadData();
        }
    }



}
