/*
 * Shows news search results in a pull-to-refresh list with paged loading. A search click hides the
 * keyboard, resets the paging state and sets the refresh layout refreshing. When the layout
 * reports a refresh, the callback checks the network, reads the query from the box and asks
 * NewsSearchPresenter for page 1. Reaching the end of the list asks for further pages with the
 * same query. Results come back through onGetNewsListSuccess, which replaces or appends adapter
 * data, records the size received and advances page; onError ends whichever load was running. The
 * search and close clicks pass through SingleClickAspect before their bodies run.
 */
package com.mm.smartcity.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.GridLayoutManager;

import butterknife.Bind;
import butterknife.OnClick;

import cn.leo.click.SingleClickAspect;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.mm.smartcity.R;
import com.mm.smartcity.base.BaseActivity;
import com.mm.smartcity.model.entity.MMNews;
import com.mm.smartcity.model.entity.NewsHeaderEntity;
import com.mm.smartcity.model.entity.PagingBean;
import com.mm.smartcity.presenter.NewsSearchPresenter;
import com.mm.smartcity.presenter.view.INewsListView;
import com.mm.smartcity.ui.adapter.NewsListAdapter;
import com.mm.smartcity.utils.ListUtils;
import com.mm.smartcity.utils.NetWorkUtils;
import com.mm.smartcity.utils.UIUtils;
import com.mm.uikit.powerfulrecyclerview.PowerfulRecyclerView;
import com.mm.uikit.refreshlayout.BGANormalRefreshViewHolder;
import com.mm.uikit.refreshlayout.BGARefreshLayout;

import java.util.ArrayList;
import java.util.List;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class SearchActivity extends BaseActivity<NewsSearchPresenter> implements INewsListView, BGARefreshLayout.BGARefreshLayoutDelegate, BaseQuickAdapter.RequestLoadMoreListener {

    /**
     * Static descriptions of the search and close executions; they are filled by ajc$preClinit and
     * passed to Factory.makeJP on every click.
     */
    private static JoinPoint.StaticPart ajc$tjp_0 = null;
    private static JoinPoint.StaticPart ajc$tjp_1 = null;
    private static final String TAG;
    protected BaseQuickAdapter mNewsAdapter;
    @Bind(R.id.refresh_layout)
    BGARefreshLayout mRefreshLayout;

    @Bind(R.id.fl_content)
    FrameLayout mFlContent;
    @Bind(R.id.rv_news)
    PowerfulRecyclerView mRvNews;

    @Bind(R.id.ed_searchBox)
    EditText ed_searchBox;

    private List<MMNews> mNewsList = new ArrayList<>();

    /**
     * Paging state shared by search, the refresh callback, onGetNewsListSuccess and
     * onLoadMoreRequested. Its current count holds the size of the last page received, not a
     * running total.
     */
    PagingBean page = new PagingBean();

    /**
     * The query of the shown results, read from the box when page 1 is requested.
     */
    String keyword = "";

    static {
        // Fills ajc$tjp_0 and ajc$tjp_1 when the class loads, so search and close never build a
        // join point from null.
        ajc$preClinit();
        TAG = SearchActivity.class.getSimpleName();
    }

    // Join point descriptions for the click handlers routed through SingleClickAspect
    private static void ajc$preClinit() {
        Factory factory = new Factory("SearchActivity.java", SearchActivity.class);
        ajc$tjp_0 = factory.makeSJP("method-execution",
                factory.makeMethodSig("0", "search", "com.mm.smartcity.ui.activity.SearchActivity", "", "", "", "void"),
                71);
        ajc$tjp_1 = factory.makeSJP("method-execution",
                factory.makeMethodSig("0", "close", "com.mm.smartcity.ui.activity.SearchActivity", "", "", "", "void"),
                174);
    }

    @Override
    protected int provideContentViewId() {
        return R.layout.activity_search;
    }

    @Override
    protected NewsSearchPresenter createPresenter() {
        return new NewsSearchPresenter(this);
    }


    @Override
    public void finish() {
        super.finish();
    }

    /**
     * Body of search, run through SearchActivity$AjcClosure1. Resetting to index 1 with a count of
     * 0 makes the next results replace the list instead of being appended.
     */
    static final void search_aroundBody0(SearchActivity activity, JoinPoint point) {
        activity.hideSoft();
        activity.page.setPageIndex(1);
        activity.page.setCurrentCount(0);
        activity.mRefreshLayout.beginRefreshing();
    }

    @OnClick(R.id.btn_search)
    void search() {
        try {
            // The activity serves as both this and target. The closure holds the same activity and
            // join point so the aspect's around advice can run the body through it.
            JoinPoint point = Factory.makeJP(ajc$tjp_0, this, this);
            SingleClickAspect aspect = SingleClickAspect.aspectOf();
            Object[] args = {this, point};
            aspect.aroundJoinPoint(new SearchActivity$AjcClosure1(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            // Any throwable from the advice leaves unchanged through rethrow.
            throw rethrow(throwable);
        }
    }


    @Override
    public void initView() {
       // Opens the keyboard for the search box after 100 ms; see showSoft.
       showSoft();
        mRefreshLayout.setDelegate(this);
        // A one-column grid lays the results out as a plain vertical list.
        mRvNews.setLayoutManager(new GridLayoutManager(this, 1));
        BGANormalRefreshViewHolder refreshViewHolder = new BGANormalRefreshViewHolder(this, false);
        refreshViewHolder.setRefreshViewBackgroundColorRes(R.color.color_F3F5F4);
        refreshViewHolder.setPullDownRefreshText(UIUtils.getString(R.string.refresh_pull_down_text));
        refreshViewHolder.setReleaseRefreshText(UIUtils.getString(R.string.refresh_release_text));
        refreshViewHolder.setRefreshingText(UIUtils.getString(R.string.refresh_ing_text));
        // 为BGARefreshLayout 设置自定义的下拉刷新视图
        mRefreshLayout.setRefreshViewHolder(refreshViewHolder);
        mRefreshLayout.shouldHandleRecyclerViewLoadingMore(mRvNews);
    }

    @Override
    public void initListener() {
        // The adapter starts on mNewsList; later results enter through setNewData and addData in
        // onGetNewsListSuccess.
        mNewsAdapter = new NewsListAdapter("",mNewsList);
        mRvNews.setAdapter(mNewsAdapter);

        mNewsAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                List<MMNews> mmNews = adapter.getData();
                MMNews mmNew = mmNews.get(position);
                String mmNewId = mmNew.id;

                // Video items do nothing on click. Other items open redirect_url in
                // WebViewActivity when redirect is "1", and otherwise open MMNewsDetailActivity
                // with the item id.
                if (mmNew.article_type != MMNews.ARTICLE_TYPE_VIDEO) {
                    if (mmNew.redirect != null && "1".equals(mmNew.redirect)) {
                        Intent intent = new Intent(SearchActivity.this,WebViewActivity.class);
                        intent.putExtra("url", mmNew.redirect_url);
                        intent.putExtra("title", mmNew.redirect_title);
                        startActivity(intent);
                    } else {
                        Intent intent = new Intent(SearchActivity.this,MMNewsDetailActivity.class);
                        intent.putExtra("itemId", mmNewId);
                        startActivity(intent);
                    }


                }
            }
        });
        // Load-more is driven by the adapter calling onLoadMoreRequested, not by the refresh
        // layout, whose load-more callback returns false.
        mNewsAdapter.setEnableLoadMore(true);
        mNewsAdapter.setOnLoadMoreListener(this, mRvNews);
    }

    @Override
    public void onGetNewsListSuccess(List<MMNews> newsList, List<NewsHeaderEntity> topNewsList, String
            channelId, int total) {

        mRefreshLayout.endRefreshing();
        // Index 1 means a new search or refresh, so the list is replaced; any later index appends.
        if (page.getPageIndex() == 1) {
            mNewsAdapter.setNewData(newsList);
        } else {
            mNewsAdapter.addData(newsList);
        }
        // Stores only this page's size, which onLoadMoreRequested compares with the page size.
        // With a page size of 10, for example, 7 results mean the end and 10 mean more may follow.
        page.setCurrentCount(newsList.size());
        page.setTotal(total);

        // After 100 ms, a short page shows the end-of-list footer; otherwise the current load is
        // marked finished so another can start.
        mRvNews.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (newsList.size() < page.getPageSize()) {
                    mNewsAdapter.loadMoreEnd();
                } else {
                    mNewsAdapter.loadMoreComplete();
                }
            }
        }, 100);

        // Advanced after the index check above, so that check sees the page just received, and the
        // next onLoadMoreRequested sends the advanced index.
        page.addIndex();

        if (ListUtils.isEmpty(newsList)) {
            UIUtils.showToast(UIUtils.getString(R.string.no_news_now));
        }
    }

    @Override
    public void onError() {
        // A running pull-down is taken to mean the failed request was a page-1 load, so the
        // spinner is stopped; otherwise the adapter shows a failed load-more.
        if (mRefreshLayout.getCurrentRefreshStatus() == BGARefreshLayout
                .RefreshStatus.REFRESHING) {
            mRefreshLayout.endRefreshing();
        } else {
            mNewsAdapter.loadMoreFail();
        }
    }

    /**
     * Body of close, run through SearchActivity$AjcClosure3.
     */
    static final void close_aroundBody2(SearchActivity activity, JoinPoint point) {
        activity.finish();
    }

    @OnClick(R.id.icon_close)
    void close(){
        try {
            JoinPoint point = Factory.makeJP(ajc$tjp_1, this, this);
            SingleClickAspect aspect = SingleClickAspect.aspectOf();
            Object[] args = {this, point};
            aspect.aroundJoinPoint(new SearchActivity$AjcClosure3(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    private void showSoft(){

        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                InputMethodManager imm = ( InputMethodManager ) getSystemService ( Context.INPUT_METHOD_SERVICE );
                // toggleSoftInput flips the keyboard: it shows the keyboard when hidden and hides
                // it when already showing.
                imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
            }
        },100);


    }
    private void hideSoft(){

        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                InputMethodManager imm = ( InputMethodManager ) getSystemService ( Context.INPUT_METHOD_SERVICE );
                // Hides through the focused view's window token, and does nothing when no view has
                // focus or the service is unavailable.
                if(imm!= null && getCurrentFocus() != null){
                    imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);
                }
            }
        },100);

    }




    //上拉加载
    @Override
    public void onLoadMoreRequested() {
        // A short last page means no more results, so the footer ends without a request. Because
        // search and refresh reset the count to 0, a load-more before page 1 returns also ends
        // here.
        if (page.getCurrentCount() < page.getPageSize()) {
            mNewsAdapter.loadMoreEnd();
            return;
        }
        // Sends the query of the shown results, so text edited since the search waits for a new
        // search.
        mPresenter.getNewsList(keyword, page.getPageSize(), page.getPageIndex());
    }
    protected void loadData() {
        // A box holding only spaces is sent as an empty keyword.
        keyword = ed_searchBox.getText().toString().trim();
        mPresenter.getNewsList(keyword, page.getPageSize(), page.getPageIndex());
    }

    @Override
    public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
        // With no network, the refresh stops and the shown results and paging state stay as they
        // were.
        if (!NetWorkUtils.isNetworkAvailable(this)) {
            if (mRefreshLayout.getCurrentRefreshStatus() == BGARefreshLayout
                    .RefreshStatus.REFRESHING) {
                mRefreshLayout.endRefreshing();
            }
            return;
        }
        // Resets paging before loading, so a pull-down acts like a new search with the query now
        // in the box.
        page.setPageIndex(1);
        page.setCurrentCount(0);
        mRefreshLayout.beginRefreshing();
        loadData();
    }


    @Override
    public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
        return false;
    }

    // Rethrows any throwable without declaring it
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // T is inferred as RuntimeException at the call sites and the cast is unchecked, so the
        // original throwable, checked or not, propagates as is. Callers write throw rethrow(...)
        // so their catch blocks end in a throw.
        throw (T) thrown;
    }
}
