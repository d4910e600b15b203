/*
 * Shows a pull-to-refresh, paged list of MMNews items for the channel given in the "type" extra,
 * under the title from the "title" extra. loadData sends the page index, page size and channel to
 * BankPresenter. onGetListSuccess replaces the list on page 1 or appends to it, then advances the
 * shared PagingBean. onError ends whichever load was running. Pull-down refresh resets paging to
 * page 1, and the adapter stops asking for more once a page comes back shorter than the page size.
 * Item clicks and the back button both pass through SingleClickAspect before they act.
 */
package com.mm.smartcity.ui.activity;

import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;

import butterknife.Bind;
import butterknife.OnClick;

import cn.leo.click.SingleClickAspect;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.mm.smartcity.R;
import com.mm.smartcity.base.BaseActivity;
import com.mm.smartcity.model.entity.MMNews;
import com.mm.smartcity.model.entity.PagingBean;
import com.mm.smartcity.model.response.PageInfo;
import com.mm.smartcity.presenter.BankPresenter;
import com.mm.smartcity.presenter.view.IBankView;
import com.mm.smartcity.ui.adapter.BankListAdapter;
import com.mm.smartcity.utils.ListUtils;
import com.mm.smartcity.utils.NetWorkUtils;
import com.mm.smartcity.utils.UIUtils;
import com.mm.uikit.powerfulrecyclerview.PowerfulRecyclerView;
import com.mm.uikit.refreshlayout.BGANormalRefreshViewHolder;
import com.mm.uikit.refreshlayout.BGARefreshLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class BankActivity extends BaseActivity<BankPresenter> implements IBankView,
        BGARefreshLayout.BGARefreshLayoutDelegate, BaseQuickAdapter.RequestLoadMoreListener{
    /**
     * Static description of close(), shared by every back-button JoinPoint and set in the static
     * block.
     */
    private static JoinPoint.StaticPart closeJoinPoint;
    private static final String TAG = BankActivity.class.getSimpleName();

    @Bind(R.id.refresh_layout)
    BGARefreshLayout mRefreshLayout;
    @Bind(R.id.fl_content)
    FrameLayout mFlContent;
    @Bind(R.id.rv_news)
    PowerfulRecyclerView mRvNews;
    @Bind(R.id.tv_author)
    TextView tv_title;
    String title;
    /**
     * Channel id sent with every request. It stays null if the extra is missing.
     */
    String type;
    protected BaseQuickAdapter mNewsAdapter;

    /**
     * Starting list handed to the adapter in initListener. Later pages go through the adapter's
     * setNewData and addData.
     */
    private List<MMNews> mNewsList = new ArrayList<>();
    /**
     * Shared paging state. loadData reads its index and size, onGetListSuccess advances it, and a
     * refresh resets it.
     */
    PagingBean page = new PagingBean();

    static {
        initJoinPoints();
    }

    private static void initJoinPoints() {
        Factory factory = new Factory("BankActivity.java", BankActivity.class);
        closeJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("0", "close", "com.mm.smartcity.ui.activity.BankActivity", "", "", "", "void"), 186);
    }

    @Override
    protected BankPresenter createPresenter() {
        return new BankPresenter(this);
    }

    @Override
    public void finish() {
        super.finish();
    }

    @Override
    public void initView() {
        title=getIntent().getStringExtra("title");
        tv_title.setText(title);
        type=getIntent().getStringExtra("type");
        mRefreshLayout.setDelegate(this);
        // A grid with one column lays the items out as a single vertical list.
        mRvNews.setLayoutManager(new GridLayoutManager(this, 1));
        BGANormalRefreshViewHolder refreshViewHolder = new BGANormalRefreshViewHolder(this, false);
        refreshViewHolder.setRefreshViewBackgroundColorRes(R.color.color_F3F5F4);
        refreshViewHolder.setPullDownRefreshText(UIUtils.getString(R.string.refresh_pull_down_text));
        refreshViewHolder.setReleaseRefreshText(UIUtils.getString(R.string.refresh_release_text));
        refreshViewHolder.setRefreshingText(UIUtils.getString(R.string.refresh_ing_text));
        mRefreshLayout.setRefreshViewHolder(refreshViewHolder);
        // Load-more from the layout itself is refused in onBGARefreshLayoutBeginLoadingMore, so
        // paging is left to the adapter's listener.
        mRefreshLayout.shouldHandleRecyclerViewLoadingMore(mRvNews);
    }

    @Override
    public void initData() {
        super.initData();
        // The first request uses the PagingBean exactly as it was built, with its default index
        // and size.
        loadData();
    }

    @Override
    public void initListener() {
        // onGetListSuccess, onError and onLoadMoreRequested all use mNewsAdapter, so they rely on
        // this adapter already existing.
        mNewsAdapter = new BankListAdapter("",mNewsList);
        mRvNews.setAdapter(mNewsAdapter);
        mNewsAdapter.setOnItemClickListener(new BankActivity$1(this));
        mNewsAdapter.setEnableLoadMore(true);
        // Passing mRvNews lets the adapter ask for the next page when the list is scrolled to its
        // end.
        mNewsAdapter.setOnLoadMoreListener(this,mRvNews);

    }




    @Override
    public void onGetListSuccess(PageInfo<List<MMNews>> data) {
        // The refresh spinner is ended on every success, including load-more pages.
        mRefreshLayout.endRefreshing();
        // Page 1 replaces the whole list, which is how a pull-down refresh drops old items. Any
        // later page is appended.
        if (page.getPageIndex()==1){
            mNewsAdapter.setNewData(data.data);
        }else {
            mNewsAdapter.addData(data.data);
        }

        page.setCurrentCount(data.data.size());
        page.setTotal(data.total);
        // The load-more state is set 100 ms later. For example, with a page size of 10, a page of
        // 7 items calls loadMoreEnd, while a page of 10 calls loadMoreComplete so that the next
        // scroll asks again.
        mRvNews.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (data.data.size() < page.getPageSize()) {
                    mNewsAdapter.loadMoreEnd();
                }else{
                    mNewsAdapter.loadMoreComplete();
                }            }
        }, 100);

        // The index advances even for an empty page, so the empty case has already changed the
        // paging state before the toast.
        page.addIndex();

        if (ListUtils.isEmpty(data.data)) {
            UIUtils.showToast("没有更多了");
            return;
        }

    }

    /**
     * Stops a running refresh spinner, or else tells the adapter its next page failed. The list and
     * the page index are left as they are.
     */
    @Override
    public void onError() {
        if(mRefreshLayout.getCurrentRefreshStatus()== BGARefreshLayout.RefreshStatus.REFRESHING) {
            mRefreshLayout.endRefreshing();
        }else {
            mNewsAdapter.loadMoreFail();
        }
    }

    /**
     * Body of close(), run through CloseClosure once SingleClickAspect lets the click through.
     */
    static final void closeAroundBody(BankActivity activity, JoinPoint joinPoint) {
        activity.finish();
    }

    // Runs the click through SingleClickAspect, which debounces it before calling closeAroundBody
    @OnClick(R.id.iv_back)
    void close() {
        try {
            JoinPoint joinPoint = Factory.makeJP(closeJoinPoint, this, this);
            SingleClickAspect.aspectOf().aroundJoinPoint(new BankActivity$CloseClosure(new Object[]{this, joinPoint}).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            // Passes any throwable on unchanged.
            throw rethrow(throwable);
        }
    }

    @Override
    public void onLoadMoreRequested() {
        // Example: if the last page brought 7 items and the page size is 10, no further request is
        // sent.
        if (page.getCurrentCount() < page.getPageSize()) {
            mNewsAdapter.loadMoreEnd();
            return;
        }
        loadData();
    }

    protected void loadData(){
        // The keys pageNumber, pageSize and channelId are the request parameters passed to the
        // presenter.
        Map map = new HashMap();
        map.put("pageNumber",page.getPageIndex());
        map.put("pageSize",page.getPageSize());
        map.put("channelId",type);
        mPresenter.getData(map);
    }

    @Override
    public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
        // With no network the spinner is ended at once, and the page state and list stay as they
        // were.
        if (!NetWorkUtils.isNetworkAvailable(this)) {
            if (mRefreshLayout.getCurrentRefreshStatus()== BGARefreshLayout.RefreshStatus.REFRESHING) {
                mRefreshLayout.endRefreshing();
            }
            return;
        }

        // Resetting to page 1 makes onGetListSuccess replace the list instead of appending to it.
        page.setPageIndex(1);
        page.setCurrentCount(0);
        mRefreshLayout.beginRefreshing();
        loadData();

    }

    @Override
    public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
        // Always returns false, which leaves loading more to the adapter's onLoadMoreRequested.
        return false;
    }

    @Override
    protected int provideContentViewId() {
        return R.layout.activity_bank;
    }

    // Rethrows any throwable without having to declare it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable throwable) throws T {
        throw (T) throwable;
    }
}
