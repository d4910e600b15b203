/*
 * Lets the user pick a topic category from a list and returns it to the caller. initData asks
 * TopicListPresenter for the categories. onGetTopicCategoryListSuccess shows them and turns
 * load-more off. A tap puts the chosen TopicCategory in the "category" extra, sets result code 2
 * and finishes. Refresh and load-more are answered at once without fetching again, and the other
 * ITopicListView callbacks and onError do nothing.
 */
package com.mm.smartcity.ui.activity;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;

import butterknife.Bind;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.mm.smartcity.R;
import com.mm.smartcity.base.BaseActivity;
import com.mm.smartcity.model.entity.Topic;
import com.mm.smartcity.model.entity.TopicCategory;
import com.mm.smartcity.presenter.TopicListPresenter;
import com.mm.smartcity.presenter.view.ITopicListView;
import com.mm.smartcity.ui.adapter.ChannelSelectAdapter;
import com.mm.smartcity.utils.UIUtils;
import com.mm.uikit.powerfulrecyclerview.PowerfulRecyclerView;
import com.mm.uikit.refreshlayout.BGANormalRefreshViewHolder;
import com.mm.uikit.refreshlayout.BGARefreshLayout;

import java.util.ArrayList;
import java.util.List;

public class ChannelSelectActivity extends BaseActivity<TopicListPresenter>
        implements ITopicListView, BGARefreshLayout.BGARefreshLayoutDelegate,
        BaseQuickAdapter.RequestLoadMoreListener {
    @Bind(R.id.channel_select_refresh_layout)
    BGARefreshLayout mRefreshLayout;
    @Bind(R.id.rv_channel_select)
    PowerfulRecyclerView mRvEvent;
    protected BaseQuickAdapter mListAdapter;

    /**
     * Empty list given to the adapter at first. It is replaced by the presenter's list on success.
     */
    List<TopicCategory> topicCategoryList = new ArrayList<>();
    @Override
    protected TopicListPresenter createPresenter() {
        return new TopicListPresenter(this,this);
    }

    @Override
    public void initData() {
        super.initData();
        // Only this one request is made, with no paging or retry.
        mPresenter.getTopicCategoryList();
    }

    @Override
    public void initView() {
        super.initView();
        mRefreshLayout.setDelegate(this);
        mRvEvent.setLayoutManager(new GridLayoutManager(ChannelSelectActivity.this, 1));
        BGANormalRefreshViewHolder refreshViewHolder = new BGANormalRefreshViewHolder(ChannelSelectActivity.this, false);
        refreshViewHolder.setRefreshViewBackgroundColorRes(R.color.color_F3F5F4);
        refreshViewHolder.setPullDownRefreshText(UIUtils.getString(R.string.refresh_pull_down_text));
        refreshViewHolder.setReleaseRefreshText(UIUtils.getString(R.string.refresh_release_text));
        refreshViewHolder.setRefreshingText(UIUtils.getString(R.string.refresh_ing_text));
        mRefreshLayout.setRefreshViewHolder(refreshViewHolder);
        mRefreshLayout.shouldHandleRecyclerViewLoadingMore(mRvEvent);
    }

    @Override
    protected int provideContentViewId() {
        return R.layout.activity_channel_select;
    }

    @Override
    public void initListener() {
        super.initListener();
        mListAdapter = new ChannelSelectAdapter(topicCategoryList);
        mRvEvent.setAdapter(mListAdapter);

        mListAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Reads from mListAdapter, which is the adapter this listener is attached to. The
                // position must lie within its current data.
                TopicCategory topicCategory = (TopicCategory) mListAdapter.getData().get(position);
                // This Intent is only returned through setResult and is never started.
                Intent intent = new Intent(ChannelSelectActivity.this, FreeToShootActivity.class);

                // Storing TopicCategory as an extra requires it to be Serializable or Parcelable.
                intent.putExtra("category", topicCategory);
                // The caller receives result code 2 with this Intent once finish() closes the
                // screen.
                setResult(2,intent);
                finish();
            }
        });
        mListAdapter.setEnableLoadMore(true);
        mListAdapter.setOnLoadMoreListener(this,mRvEvent);
    }

    @Override
    public void onGetUploadTokenSuccess(String token) {

    }

    @Override
    public void onPublishTopicSuccess() {

    }

    @Override
    public void onGetTopicListSuccess(List<Topic> topicList, String channel, int tabNo) {

    }

    @Override
    public void onGetTopicCategoryListSuccess(List<TopicCategory> topicCategoryList, String channel) {
        // The field now points to the same list that the adapter holds.
        this.topicCategoryList = topicCategoryList;
        mListAdapter.setNewData(topicCategoryList);
        // Load-more is turned off because all categories arrive in this single call.
        mListAdapter.setEnableLoadMore(false);


    }

    @Override
    public void onError() {

    }

    @Override
    public void onLoadMoreRequested() {
        // Any load-more request is ended at once.
        mListAdapter.loadMoreEnd();
    }

    @Override
    public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
        // Pull-down only closes the spinner; nothing is reloaded.
        mRefreshLayout.endRefreshing();
    }

    @Override
    public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
        // Always returns false, so the layout never loads more itself.
        return false;
    }
}
