/*
 * Shows one group's topics as a paged list with pull-to-refresh and adapter-driven load-more.
 * Refresh and load-more both ask the presenter for a page, and the presenter answers through
 * onGetTopicListSuccess or onError. The shared page object holds the next page index and the size
 * of the last page, and success advances it. Tapping an item opens the detail screen for a result,
 * and a returned position removes that row. initListener builds the adapter from mGroupId, so
 * initData must have run before it.
 */
package com.mm.smartcity.ui.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;

import butterknife.Bind;

import cn.leo.click.SingleClick;
import cn.leo.click.SingleClickAspect;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.mm.smartcity.R;
import com.mm.smartcity.base.BaseFragment;
import com.mm.smartcity.model.entity.PagingBean;
import com.mm.smartcity.model.entity.Topic;
import com.mm.smartcity.model.entity.TopicCategory;
import com.mm.smartcity.model.event.DetailCloseEvent;
import com.mm.smartcity.presenter.TopicListPresenter;
import com.mm.smartcity.presenter.view.ITopicListView;
import com.mm.smartcity.ui.activity.TopicDetailActivity;
import com.mm.smartcity.ui.adapter.TopicListAdapter;
import com.mm.smartcity.utils.ListUtils;
import com.mm.smartcity.utils.NetWorkUtils;
import com.mm.smartcity.utils.UIUtils;
import com.mm.uikit.TipView;
import com.mm.uikit.powerfulrecyclerview.PowerfulRecyclerView;
import com.mm.uikit.refreshlayout.BGANormalRefreshViewHolder;
import com.mm.uikit.refreshlayout.BGARefreshLayout;

import java.util.ArrayList;
import java.util.List;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.Conversions;
import org.aspectj.runtime.reflect.Factory;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 话题列表
 */

public class TopicListFragment extends BaseFragment<TopicListPresenter> implements ITopicListView, BGARefreshLayout.BGARefreshLayoutDelegate, BaseQuickAdapter.RequestLoadMoreListener {
    private static final String TAG = "TopicListFragment";
    @Bind(R.id.tip_view)
    TipView mTipView;
    @Bind(R.id.rv_topics)
    PowerfulRecyclerView mRvTopics;
    @Bind(R.id.refresh_layout)
    BGARefreshLayout mRefreshLayout;
    @Bind(R.id.fl_content)
    FrameLayout mFlContent;

    /**
     * Created in initListener, so it is null before that and callbacks touching it must not arrive
     * earlier.
     */
    protected BaseQuickAdapter mTopicAdapter;
    /**
     * 分组id
     */
    private String mGroupId;
    /**
     * 分页信息
     */
    public PagingBean page = new PagingBean();
    /**
     * 话题列表
     */
    private List<Topic> mTopicList = new ArrayList<>();

    @Override
    protected TopicListPresenter createPresenter() {
        return new TopicListPresenter(this, mActivity);
    }

    @Override
    protected int provideContentViewId() {
        return R.layout.fragment_topic_list;
    }

    @Override
    public View getStateViewRoot() {
        return mFlContent;
    }

    @Override
    public void initView(View view) {
        mRefreshLayout.setDelegate(this);
        // A span count of 1 makes the grid a single-column list.
        mRvTopics.setLayoutManager(new GridLayoutManager(mActivity, 1));

        // The false here turns off the refresh layout's own load-more, which is left to the
        // adapter.
        BGANormalRefreshViewHolder refreshViewHolder = new BGANormalRefreshViewHolder(mActivity, false);
        // 设置下拉刷新和上拉加载更多的风格 参数1：应用程序上下文，参数2：是否具有上拉加载更多功能
        refreshViewHolder.setRefreshViewBackgroundColorRes(R.color.color_F3F5F4);
        // 设置下拉刷新时的文本
        refreshViewHolder.setPullDownRefreshText(UIUtils.getString(R.string.refresh_pull_down_text));
        refreshViewHolder.setReleaseRefreshText(UIUtils.getString(R.string.refresh_release_text));
        refreshViewHolder.setRefreshingText(UIUtils.getString(R.string.refresh_ing_text));
        // 为BGARefreshLayout设置自定义的下拉刷新和上拉加载更多的风格
        mRefreshLayout.setRefreshViewHolder(refreshViewHolder);
        mRefreshLayout.shouldHandleRecyclerViewLoadingMore(mRvTopics);
    }

    @Override
    public void initData() {
        // The group id becomes null when the "groupId" argument is absent, and that null is then
        // passed to the adapter and every presenter request.
        mGroupId = getArguments().getString("groupId");
    }

    @Override
    public void initListener() {
        // The adapter is given mTopicList at construction.
        mTopicAdapter = new TopicListAdapter(mGroupId, mTopicList);
        // 绑定adapter
        mRvTopics.setAdapter(mTopicAdapter);
        mTopicAdapter.setEnableLoadMore(true);
        mTopicAdapter.setOnLoadMoreListener(this, mRvTopics);
        mTopicAdapter.setOnItemClickListener(new TopicItemClickListener(this));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 1 matches the startActivityForResult call in onItemClickBody. Result code 1
        // with a position means that topic should leave the list.
        if (requestCode == 1 &&
                resultCode == 1) {
            // A missing extra yields -1, so nothing is removed in that case.
            int pos = data.getIntExtra("position", -1);
            if (pos != -1) {
                mTopicAdapter.remove(pos);
                Toast.makeText(mActivity, "话题删除成功", Toast.LENGTH_SHORT).show();
            }
        }
    }

    @Override
    protected void loadData() {
        mStateView.showLoading();
        // On refresh the index was just reset to 1, and for later pages it is the value advanced
        // by the last success.
        mPresenter.getTopicList(mGroupId, page.getPageSize(), page.getPageIndex());
    }

    /**
     * Holds the fragment explicitly and sends each click through SingleClickAspect, which decides
     * whether onItemClickBody runs.
     */
    static class TopicItemClickListener implements BaseQuickAdapter.OnItemClickListener {
        private static JoinPoint.StaticPart itemClickStaticPart = null;
        final TopicListFragment fragment;

        TopicItemClickListener(TopicListFragment fragment) {
            this.fragment = fragment;
        }

        /**
         * Reads the topic at the clicked position from the adapter's current data. That position
         * travels to the detail screen so a returned result can remove the same row.
         */
        static final void onItemClickBody(TopicItemClickListener topicItemClickListener, BaseQuickAdapter adapter, View view, int position, JoinPoint joinPoint) {
            Topic item = (Topic) topicItemClickListener.fragment.mTopicAdapter.getData().get(position);
            Intent intent = new Intent(topicItemClickListener.fragment.mActivity, TopicDetailActivity.class);
            intent.putExtra("topicItem", item);
            intent.putExtra("position", position);
            topicItemClickListener.fragment.startActivityForResult(intent, 1);
        }

        static {
            initJoinPoints();
        }

        private static void initJoinPoints() {
            // Builds the static description of the click method once per class load, and every
            // click's join point reuses it.
            Factory factory = new Factory("TopicListFragment.java", TopicItemClickListener.class);
            itemClickStaticPart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onItemClick", "com.mm.smartcity.ui.fragment.TopicListFragment$1", "com.chad.library.adapter.base.BaseQuickAdapter:android.view.View:int", "adapter:view:position", "", "void"), 124);
        }

        // 点击经由SingleClickAspect防抖后再执行onItemClickBody
        @Override // com.chad.library.adapter.base.BaseQuickAdapter.OnItemClickListener
        @SingleClick(1000)
        public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
            try {
                // The position is boxed so it can be stored in the join point's argument array.
                JoinPoint joinPoint = Factory.makeJP(itemClickStaticPart, this, this, new Object[]{adapter, view, Conversions.intObject(position)});
                SingleClickAspect singleClickAspect = SingleClickAspect.aspectOf();
                Object[] closureState = {this, adapter, view, Conversions.intObject(position), joinPoint};
                singleClickAspect.aroundJoinPoint(new TopicItemClickClosure(closureState).linkClosureAndJoinPoint(69648));
            } catch (Throwable thrown) {
                // Any Throwable from the advice or the body is rethrown unchanged rather than
                // wrapped.
                throw sneakyThrow(thrown);
            }
        }

        /**
         * The unchecked cast to T is erased, so a checked exception passes out without being
         * declared.
         */
        private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
            throw (T) thrown;
        }
    }

    @Override
    public void onLoadMoreRequested() {
        // Example: with a page size of 10 and a last page of 7 items, 7 < 10 ends load-more
        // without another request.
        if (page.getCurrentCount() < page.getPageSize()) {
            mTopicAdapter.loadMoreEnd();
            return;
        }

        // The page index was already advanced by addIndex on the previous success.
        mPresenter.getTopicList(mGroupId, page.getPageSize(), page.getPageIndex());
    }

    @Override
    public void onGetUploadTokenSuccess(String token) {

    }

    @Override
    public void onPublishTopicSuccess() {

    }

    @Override
    public void onGetTopicListSuccess(List<Topic> topicList, String message, int total) {

        // The index is captured before addIndex runs, so the code below ends the refresh or the
        // load-more that matches the request just answered.
        int pageIndex = page.getPageIndex();
        if (pageIndex == 1) {
            mRefreshLayout.endRefreshing();
        } else {
            mRefreshLayout.endLoadingMore();
        }

        // After 100 ms, a page shorter than the page size marks the end of the data, and a full
        // page lets load-more fire again.
        mRvTopics.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (topicList.size() < page.getPageSize()) {
                    mTopicAdapter.loadMoreEnd();
                } else {
                    mTopicAdapter.loadMoreComplete();
                }
            }
        }, 100);

        // An empty page shows the empty state only on the first page. The page object is not
        // advanced, so a later load-more asks for the same index.
        if (ListUtils.isEmpty(topicList)) {
            if (pageIndex == 1) {
                mStateView.showEmpty();
            }
            return;
        }

        if (page.getPageIndex() == 1) {
            // The first page replaces the list and later pages append to it.
            mTopicAdapter.setNewData(topicList);
        } else {
            mTopicAdapter.addData(topicList);
        }

        // Example: a second page of 10 items with a page size of 10 records a count of 10 and
        // moves the index to 3.
        page.setCurrentCount(topicList.size());
        page.setTotal(total);
        page.addIndex();

        if (pageIndex == 1) {
            mStateView.showContent();
        }
    }

    @Override
    public void onError() {
        mTipView.show();
        // The retry view replaces the list only when nothing has been loaded, and otherwise the
        // loaded topics stay visible.
        if (ListUtils.isEmpty(mTopicAdapter.getData())) {
            mStateView.showRetry();
        } else {
            mStateView.showContent();
        }
        // 结束下拉刷新，否则是加载下一页失败
        if (mRefreshLayout.getCurrentRefreshStatus() == BGARefreshLayout.RefreshStatus.REFRESHING) {
            mRefreshLayout.endRefreshing();
        } else {
            mTopicAdapter.loadMoreFail();
        }
        postRefreshCompletedEvent();
    }

    @Override
    public void onGetTopicCategoryListSuccess(List<TopicCategory> categories, String message) {

    }

    @Override
    public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
        // Without a network no request is made, and a running refresh indicator is stopped so it
        // does not spin forever.
        boolean hasNetWork = NetWorkUtils.isNetworkAvailable(mActivity);
        if (!hasNetWork) {
            mTipView.show();
            if (mRefreshLayout.getCurrentRefreshStatus() == BGARefreshLayout.RefreshStatus.REFRESHING) {
                mRefreshLayout.endRefreshing();
            }
        } else {

            // Resetting to page 1 with count 0 makes the next success replace the list rather than
            // append.
            page.setPageIndex(1);
            page.setCurrentCount(0);

            mRefreshLayout.beginRefreshing();

            loadData();
        }
    }

    private void postRefreshCompletedEvent() {
    }

    @Override
    public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
        // Returning false keeps the refresh layout from starting its own load-more, which leaves
        // paging to onLoadMoreRequested.
        return false;
    }

    /**
     * 接收详情页关闭的事件
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onDetailCloseEvent(DetailCloseEvent detailCloseEvent) {

    }

}
