/*
 * Drives a topic detail screen. It reads the Topic and its list position from the launching
 * Intent, then asks TopicDetailPresenter for the user's like state and for comments one page at a
 * time. Comments appear in a recycler topped by the topic header and a comment-section header, and
 * presenter callbacks update the list, the comment count and the like button. Delete taps first
 * record deleteType, deleteId and deletePosition, then open one shared confirm dialog whose
 * handler reads them. initListener needs initView and initData to have run first, since it uses
 * mStateView and mTopic.
 */
package com.mm.smartcity.ui.activity;

import android.content.Intent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Bind;
import butterknife.OnClick;

import cn.jzvd.JZMediaManager;
import cn.jzvd.JzvdMgr;
import cn.leo.click.SingleClick;

import com.bigkoo.alertview.AlertView;
import com.bigkoo.alertview.OnItemClickListener;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.github.nukc.stateview.StateView;
import com.mm.smartcity.R;
import com.mm.smartcity.base.BaseActivity;
import com.mm.smartcity.model.entity.Comment;
import com.mm.smartcity.model.entity.PagingBean;
import com.mm.smartcity.model.entity.Topic;
import com.mm.smartcity.model.event.DetailCloseEvent;
import com.mm.smartcity.model.response.CommentResponse;
import com.mm.smartcity.presenter.TopicDetailPresenter;
import com.mm.smartcity.presenter.view.ITopicDetailView;
import com.mm.smartcity.ui.adapter.CommentAdapter;
import com.mm.smartcity.ui.widget.TopicCommHeaderView;
import com.mm.smartcity.ui.widget.TopicDetailHeaderView;
import com.mm.smartcity.utils.ListUtils;
import com.mm.uikit.powerfulrecyclerview.PowerfulRecyclerView;
import com.sackcentury.shinebuttonlib.ShineButton;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * <rs>
 * 话题详情基础类
 * </rs>
 */

public abstract class TopicDetailBaseActivity extends BaseActivity<TopicDetailPresenter> implements
        ITopicDetailView, BaseQuickAdapter.RequestLoadMoreListener, OnItemClickListener {
    /**
     * Intent extra keys. Only TOPIC_ITEM and POSITION are read here, and a deleted topic's
     * position is sent back under the literal "position".
     */
    public static final String TOPIC_ITEM = "topicItem";
    public static final String ITEM_ID = "itemId";
    public static final String POSITION = "position";
    public static final String DETAIL_URL = "detailUrl";
    public static final String GROUP_ID = "groupId";

    @Bind(R.id.fl_content)
    FrameLayout mFlContent;

    protected StateView mStateView;

    @Bind(R.id.rv_comment)
    PowerfulRecyclerView mRvComment;

    @Bind(R.id.tv_comment_count)
    TextView mTvCommentCount;
    @Bind(R.id.img_news_like)
    ShineButton mImgTopicLike;
    protected Topic mTopic;
    protected List<Comment> mCommentList = new ArrayList<>();
    protected CommentAdapter mCommentAdapter;
    protected TopicDetailHeaderView mHeaderView;
    protected CommentResponse mCommentResponse;
    /**
     * Whether the user has liked the topic. likeTopic reads it to choose between liking and
     * cancelling, and the presenter callbacks keep it in step.
     */
    protected Boolean mTopicLikeState = false;
    protected int mPosition;
    private String mItemId;
    protected String mChannelCode;
    Boolean isFirstLoad = true;
    /**
     * Paging cursor for comments. Its index picks the page to request and moves on after each
     * non-empty page; its current count is the size of the last page received.
     */
    PagingBean page = new PagingBean();

    /**
     * Position of the topic in the calling list, or -1 when the extra is missing; it is returned
     * to the caller when the topic is deleted.
     */
    int topicPosition;

    @Override
    protected TopicDetailPresenter createPresenter() {
        return new TopicDetailPresenter(this);
    }

    @Override
    protected int provideContentViewId() {
        return getViewContentViewId();
    }

    /**
     * 获取contentView ID
     *
     * @return
     */
    protected abstract int getViewContentViewId();

    @Override
    public void initView() {
        mStateView = StateView.inject(mFlContent);
        mStateView.setLoadingResource(R.layout.page_loading);
        mStateView.setRetryResource(R.layout.page_net_error);
    }

    @Override
    public void initData() {
        Intent intent = getIntent();
        topicPosition = intent.getIntExtra(POSITION, -1);
        mTopic = (Topic) intent.getSerializableExtra(TOPIC_ITEM);
        mItemId = mTopic.id;
        //查询话题点赞状态
        if (checkLoginStatus()) {
            mPresenter.selectTopicLike(mItemId);
        }
        // Comments load whether or not the user is logged in.
        loadCommentData();
    }

    /**
     * 加载评论数据
     */
    private void loadCommentData() {
        // Asks for the page at the cursor's current index. The index only moves on in
        // onGetCommentSuccess, so a retry after an error requests the same page again.
        mPresenter.getComment(mItemId, page.getPageIndex(), page.getPageSize());
    }

    @Override
    public void initListener() {
        mCommentAdapter = new CommentAdapter(this, R.layout.item_comment, mCommentList);
        mRvComment.setAdapter(mCommentAdapter);
        mHeaderView = new TopicDetailHeaderView(this);
        // The header content is filled before the header is attached. The topic header is added
        // first, so it is row 0 and the comment-section header follows it.
        loadTopicDetail(mTopic);
        mCommentAdapter.addHeaderView(mHeaderView);
        mCommentAdapter.addHeaderView(new TopicCommHeaderView(this));
        mCommentAdapter.setEnableLoadMore(true);
        mCommentAdapter.setOnLoadMoreListener(this, mRvComment);
        mCommentAdapter.setEmptyView(R.layout.pager_no_comment);
        //让headerview显示
        mCommentAdapter.setHeaderAndEmpty(true);
        mCommentAdapter.setOnItemChildClickListener(new CommentItemChildClickListener());
        mStateView.setOnRetryClickListener(new StateView.OnRetryClickListener() {
            @Override
            public void onRetryClick() {
                loadCommentData();
            }
        });
        // The delete control appears only when the topic's isdelete flag is the string "1".
        if(mTopic.isdelete!=null&&mTopic.isdelete.equals("1")){
            mHeaderView.setDeleteVisibility(View.VISIBLE);
            mHeaderView.setDeleteListener(new DeleteTopicClickListener());
        }
    }

    /**
     * Created on first use and then reused, so both kinds of delete share one dialog; what it
     * deletes depends on deleteType at confirm time.
     */
    private AlertView mDeleteAlertView;
    /**
     * 1：删除话题
     * 2:删除评论
     */
    int deleteType;
    String deleteId;
    int deletePosition;
    final void showConfirm() {
        if (mDeleteAlertView == null) {
            mDeleteAlertView = new AlertView("确认", "是否删除?", "取消", new String[]{"确定"}, null, this, AlertView.Style.Alert, this).setCancelable(true);
        }
        mDeleteAlertView.show();
    }

    @Override
    public void onItemClick(Object o, int position) {
        // Only position 0, the single 确定 button, deletes. With deleteType 1 the whole topic is
        // deleted, with 2 the comment in deleteId, and any other type does nothing.
        if (position==0){
            if(deleteType==1){
                mPresenter.deleteTopic(mTopic.id);
            }else if(deleteType==2){
                mPresenter.deleteComment(deleteId);
            }
        }
    }
    class DeleteTopicClickListener implements View.OnClickListener{

        @SingleClick(1000)
        @Override
        public void onClick(View v) {
            deleteType = 1;
            deleteId = mTopic.id;
            showConfirm();
        }
    }
    class CommentItemChildClickListener implements BaseQuickAdapter.OnItemChildClickListener{
        @SingleClick(1000)
        @Override
        public void onItemChildClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
            if (view.getId() == R.id.tv_like_count) {
                if (checkLoginStatus()) {
                    // This stores the tapped row in likePosition, which onLikeTopicCommentSuccess
                    // reads.
                    likePosition = position;
                    String commentId = mCommentAdapter.getData().get(position).id;
                    mPresenter.likeTopicComment(commentId);
                } else {
                    Intent intent = new Intent(getApplicationContext(),LoginActivity.class);
                    startActivity(intent);
                }
            }else if(view.getId() == R.id.tv_delete){
                String commentId = mCommentAdapter.getData().get(position).id;
                deleteType = 2;
                deleteId = commentId;
                deletePosition = position;
                showConfirm();
            }

        }
    }
    @Override
    public void onDeleteTopicCommentSuccess() {
        // Removes by the index saved at tap time, so the list must not change between the tap and
        // this callback.
        mCommentAdapter.remove(deletePosition);
        Toast.makeText(this, "删除成功", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onDeleteTopicSuccess() {
        Intent intent = new Intent();
        intent.putExtra("position", topicPosition);
        // Result code 1 together with the saved list position lets the caller drop the deleted
        // topic.
        setResult(1,intent);
        finish();
    }
    protected abstract void loadTopicDetail(Topic topicDetailData);

    /**
     * 话题点赞
     */
    @SingleClick(1000)
    @OnClick(R.id.img_news_like)
    void likeTopic() {
        // A logged-in tap toggles: a liked topic is cancelled, otherwise it is liked.
        // mTopicLikeState changes only when the presenter reports success.
        if (checkLoginStatus()) {
            if (mTopicLikeState) {
                mPresenter.cancelTopicLike(mItemId);
            } else {
                mPresenter.likeTopic(mItemId);
            }
        } else {
            // Without login the button is forced back to unchecked, and login opens for a result
            // with request code 1.
            mImgTopicLike.setChecked(false);
            // 199 from the login screen re-queries the like state.
            startActivityForResult(new Intent(this, LoginActivity.class), 1);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the result code is checked here, not the request code.
        if (resultCode == 199) {
            //登录成功后查询是否点赞过话题
            mPresenter.selectTopicLike(mItemId);
        }
    }

    @Override
    public void onLikeTopicCommentSuccess(Boolean isLike) {
        // A like adds one to the comment's up_count and an unlike takes one away, on the row saved
        // in likePosition; for example, 5 becomes 6 or 4.
        if (isLike) {
            mCommentAdapter.getData().get(likePosition).setUp_count(mCommentAdapter.getData().get(likePosition).up_count + 1);
        } else {
            mCommentAdapter.getData().get(likePosition).setUp_count(mCommentAdapter.getData().get(likePosition).up_count - 1);
        }
        // Adapter positions count the header row in front of the comments, so data index
        // likePosition is shown one row lower.
        mCommentAdapter.notifyItemChanged(likePosition + 1);
    }

    int likePosition;

    @Override
    public void onGetCommentSuccess(final CommentResponse response) {
        this.mCommentResponse = response;
        // An empty page ends load-more and returns early, so the page index is not advanced and
        // the state view is not switched to content.
        if (ListUtils.isEmpty(response.data.data)) {
            mCommentAdapter.loadMoreEnd();
            return;
        }
        // The count label is shown only when there is at least one comment; a total of zero leaves
        // it as it was.
        if (response.data.totalCount > 0) {
            mTvCommentCount.setVisibility(View.VISIBLE);
            mTvCommentCount.setText(String.valueOf(response.data.totalCount));
        }
        // Page index 1 replaces the list, and later pages append to it.
        if (page.getPageIndex() == 1) {
            mCommentAdapter.setNewData(response.data.data);
        } else {
            mCommentAdapter.addData(response.data.data);
        }
        // The last page's size is stored for onLoadMoreRequested to compare.
        page.setCurrentCount(response.data.data.size());
        page.setTotal(response.data.totalCount);


        // The load-more state is set 100 ms later. A page shorter than the page size means there
        // are no more pages: with a size of 10, a page of 7 ends loading, while a full page of 10
        // allows another request.
        mRvComment.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (response.data.data.size() < page.getPageSize()) {
                    mCommentAdapter.loadMoreEnd();
                } else {
                    mCommentAdapter.loadMoreComplete();
                }
            }
        }, 100);
        // The index moves to the next page only after a non-empty page has been shown.
        page.addIndex();
        mStateView.showContent();
    }

    @Override
    public void onLikeTopicSuccess() {
        // Only the flag changes here; the button is not touched.
        this.mTopicLikeState = true;
    }

    @Override
    public void onCancelTopicLikeSuccess() {
        this.mTopicLikeState = false;
    }

    /**
     * Called when the like query finds an existing like, so both the flag and the button are set
     * to show it.
     */
    @Override
    public void isExist() {
        this.mTopicLikeState = true;
        mImgTopicLike.setChecked(true);
    }


    @Override
    public void onError() {
        // An error reported by the presenter shows the retry page, and tapping it reloads the
        // current comment page.
        mStateView.showRetry();
    }

    /**
     * 点击评论图标，在详情头部和评论列表之间跳转
     */

    @SingleClick(1000)
    @OnClick({R.id.fl_comment_icon})
    public void onViewClicked(View view) {
        if (view.getId() == R.id.fl_comment_icon) {
            //只有第一项可见时跳到评论列表，否则回到顶部
            RecyclerView.LayoutManager manager = mRvComment.getLayoutManager();
            if (manager instanceof LinearLayoutManager) {
                LinearLayoutManager lm = (LinearLayoutManager) manager;
                int firstVisibleItemPosition = lm.findFirstVisibleItemPosition();
                int lastVisibleItemPosition = lm.findLastVisibleItemPosition();
                // Row 1 is the comment-section header that initListener adds second, so scrolling
                // there lands on the start of the comments.
                if (firstVisibleItemPosition == 0 && lastVisibleItemPosition == 0) {
                    mRvComment.scrollToPosition(1);
                } else {
                    mRvComment.scrollToPosition(0);
                }
            }
        }
    }

    @Override
    public void onLoadMoreRequested() {
        // Compares the last page's size with the page size. A short page means nothing more is
        // left, so loading stops without a request.
        if (page.getCurrentCount() < page.getPageSize()) {
            mCommentAdapter.loadMoreEnd();
        } else {
            loadCommentData();
        }
    }

    /**
     * 发送详情关闭事件，需要时带上当前播放进度
     */
    protected void postVideoEvent(boolean isSetProgress) {
        // Posted as a sticky EventBus event, so a subscriber that registers later still receives
        // it. The comment count is attached only if comments were loaded, and playback progress
        // only when isSetProgress is true and both the player manager and a current player exist.
        // The activity finishes after posting.
        DetailCloseEvent event = new DetailCloseEvent();
        event.setChannelCode(mChannelCode);
        event.setPosition(mPosition);
        if (mCommentResponse != null) {
            event.setCommentCount(mCommentResponse.data.totalCount);
        }
        if (isSetProgress && JZMediaManager.instance() != null && JzvdMgr.getCurrentJzvd() != null) {
            JZMediaManager.instance();
            event.setProgress(JZMediaManager.getCurrentPosition());
        }
        EventBus.getDefault().postSticky(event);
        finish();
    }
}
