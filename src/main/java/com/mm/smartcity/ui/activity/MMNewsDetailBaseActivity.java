/*
 * Shows a news or bank detail with a comment list below it. Users can like the article, like
 * comments and delete comments. initData reads the intent extras and, depending on businessType,
 * asks MMNewsDetailPresenter for the detail and, for ordinary items, for the first comment page
 * and the like state. The presenter answers through the IMMNewsDetailView callbacks, which update
 * the adapter, the paging cursor and the like button. The click handlers build a join point and
 * give a closure to SingleClickAspect, which runs the matching static body and drops repeated
 * taps.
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
import cn.leo.click.SingleClickAspect;

import com.bigkoo.alertview.AlertView;
import com.bigkoo.alertview.OnItemClickListener;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.github.nukc.stateview.StateView;
import com.mm.smartcity.R;
import com.mm.smartcity.base.BaseActivity;
import com.mm.smartcity.model.entity.Comment;
import com.mm.smartcity.model.entity.PagingBean;
import com.mm.smartcity.model.event.DetailCloseEvent;
import com.mm.smartcity.model.response.CommentResponse;
import com.mm.smartcity.presenter.MMNewsDetailPresenter;
import com.mm.smartcity.presenter.view.IMMNewsDetailView;
import com.mm.smartcity.ui.adapter.CommentAdapter;
import com.mm.smartcity.ui.widget.MMNewsDetailHeaderView;
import com.mm.smartcity.ui.widget.ServiceHeaderView;
import com.mm.smartcity.utils.LattePreference;
import com.mm.smartcity.utils.ListUtils;
import com.mm.uikit.powerfulrecyclerview.PowerfulRecyclerView;
import com.sackcentury.shinebuttonlib.ShineButton;

import java.util.ArrayList;
import java.util.List;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.Conversions;
import org.aspectj.runtime.reflect.Factory;
import org.greenrobot.eventbus.EventBus;

/**
 * The concrete layout must contain every view the binder requires, including fl_content,
 * rv_comment, img_news_like, tv_comment_count, include_bottom and fl_comment_icon.
 */
public abstract class MMNewsDetailBaseActivity extends BaseActivity<MMNewsDetailPresenter>
        implements IMMNewsDetailView, BaseQuickAdapter.RequestLoadMoreListener, OnItemClickListener {

    public static final String GROUP_ID = "groupId";
    public static final String ITEM_ID = "itemId";
    public static final String POSITION = "position";
    public static final String DETAIL_URL = "detailUrl";
    /**
     * These static join point descriptions are filled once by preClinit and reused on every click.
     */
    private static JoinPoint.StaticPart onViewClickedPart = null;
    private static JoinPoint.StaticPart likeNewsPart = null;
    private static JoinPoint.StaticPart onItemClickPart = null;
    @Bind(R.id.fl_content)
    FrameLayout mFlContent;
    @Bind(R.id.rv_comment)
    PowerfulRecyclerView mRvComment;
    protected StateView mStateView;
    protected MMNewsDetailHeaderView mHeaderView;
    protected CommentAdapter mCommentAdapter;
    protected List<Comment> mCommentList = new ArrayList<>();
    protected int mPosition;
    private String mDetailUrl;
    private String mGroupId;
    protected String mItemId;
    @Bind(R.id.img_news_like)
    ShineButton mImgNewsLike;
    /**
     * Tells likeNewsBody whether to like or to cancel. Only onLikeNewsSuccess,
     * onCancelLikeNewsSuccess and isExist change it.
     */
    Boolean mNewsLikeState = false;
    protected String mChannelCode;
    @Bind(R.id.tv_comment_count)
    TextView mTvCommentCount;
    protected CommentResponse mCommentResponse;
    /**
     * Comment paging cursor. At page index 1 the next response replaces the list, and addIndex
     * advances the index after each non-empty page.
     */
    PagingBean page = new PagingBean();
    /**
     * Read from the intent. Values 1 and 9 hide the bottom bar and skip comments, and only 0 wires
     * comment clicks and paging in initListener.
     */
    int businessType;
    private int likePosition;
    @Bind(R.id.include_bottom)
    View includeBottom;
    private AlertView mDeleteAlertView;
    int alertType = 0;
    /**
     * deletePosition and deleteId are recorded before the confirm dialog opens. onItemClickBody
     * and onDeleteNewsCommentSuccess read them later.
     */
    int deletePosition;
    String deleteId;

    static {
        preClinit();
    }

    // Join point descriptions used by SingleClickAspect to debounce the click handlers
    private static void preClinit() {
        Factory factory = new Factory("MMNewsDetailBaseActivity.java", MMNewsDetailBaseActivity.class);
        onViewClickedPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onViewClicked", "com.mm.smartcity.ui.activity.MMNewsDetailBaseActivity",
                "android.view.View", "view", "", "void"), 292);
        likeNewsPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("0", "likeNews", "com.mm.smartcity.ui.activity.MMNewsDetailBaseActivity", "", "",
                "", "void"), 314);
        onItemClickPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onItemClick", "com.mm.smartcity.ui.activity.MMNewsDetailBaseActivity",
                "java.lang.Object:int", "o:position", "", "void"), 404);
    }

    @Override
    protected MMNewsDetailPresenter createPresenter() {
        return new MMNewsDetailPresenter(this);
    }

    abstract protected int getViewContentViewId();

    @Override
    protected int provideContentViewId() {
        return getViewContentViewId();
    }

    @Override
    public void initView() {

        // The StateView overlays the content frame. onError shows the retry page, and a non-empty
        // comment page shows the content again.
        mStateView = StateView.inject(mFlContent);
        mStateView.setLoadingResource(R.layout.page_loading);
        mStateView.setRetryResource(R.layout.page_net_error);
    }

    @Override
    public void initData() {
        Intent intent = getIntent();
        mPosition = intent.getIntExtra(POSITION, 0);
        mDetailUrl = intent.getStringExtra(DETAIL_URL);
        mGroupId = intent.getStringExtra(GROUP_ID);
        mItemId = intent.getStringExtra(ITEM_ID);
        mChannelCode = intent.getStringExtra("channelCode");
        businessType = intent.getIntExtra("businessType", 0);
        // businessType 1 hides the bottom bar and loads a bank detail, and 9 hides it and loads
        // the news detail. Any other value, for example 0, loads comment page 1, the like state if
        // logged in, and the news detail.
        if (businessType == 1) {
            includeBottom.setVisibility(View.GONE);
            mPresenter.getBankDetail(mItemId);
        } else if (businessType == 9) {
            includeBottom.setVisibility(View.GONE);
            mPresenter.getNewsDetail(mItemId);

        } else {
            loadCommentData();
            if (checkLoginStatus()) {
                mPresenter.selectNewsLike(mItemId);
            }
            mPresenter.getNewsDetail(mItemId);

        }
    }

    private void loadCommentData() {
        mPresenter.getComment(mItemId, page.getPageSize(), page.getPageIndex());
    }

    @Override
    public void initListener() {

        // This method reads businessType, which initData sets, so it relies on initData having run
        // first.
        mCommentAdapter = new CommentAdapter(this, R.layout.item_comment, mCommentList);
        mRvComment.setAdapter(mCommentAdapter);
        mHeaderView = new MMNewsDetailHeaderView(this);
        mCommentAdapter.addHeaderView(mHeaderView);

        if (businessType == 0) {
            mCommentAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {

                @Override
                public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                    if (view.getId() == R.id.tv_like_count) {
                        if (checkLoginStatus()) {
                            // The position is remembered because the result arrives later in
                            // onLikeComment, which updates that row.
                            likePosition = position;
                            String id = mCommentAdapter.getData().get(position).id;
                            mPresenter.likeComment(id);
                        } else {
                            Intent intent = new Intent(getApplicationContext(), LoginActivity.class);
                            startActivity(intent);
                        }
                    } else if (view.getId() == R.id.tv_delete) {
                        // This only opens the confirmation; onItemClickBody sends the delete
                        // request once the user confirms.
                        String id = mCommentAdapter.getData().get(position).id;
                        deleteId = id;
                        deletePosition = position;
                        showConfirm();
                    }
                }
            });

            mCommentAdapter.addHeaderView(new ServiceHeaderView(this));
            mCommentAdapter.setEnableLoadMore(true);
            mCommentAdapter.setOnLoadMoreListener(this, mRvComment);
            mCommentAdapter.setEmptyView(R.layout.pager_no_comment);
            // Keeps the headers visible while the empty no-comment view is shown.
            mCommentAdapter.setHeaderAndEmpty(true);

            mStateView.setOnRetryClickListener(new StateView.OnRetryClickListener() {
                @Override
                public void onRetryClick() {
                    loadCommentData();
                }
            });
        }

    }

    @Override
    public void onLikeComment(Boolean isLike) {
        // A true result adds one to that comment's up_count, and a false result subtracts one.
        if (isLike) {
            mCommentAdapter.getData().get(likePosition).setUp_count((mCommentAdapter.getData().get(likePosition).up_count + 1));
        } else {
            mCommentAdapter.getData().get(likePosition).setUp_count((mCommentAdapter.getData().get(likePosition).up_count - 1));
        }

        // The notified adapter position is the data index plus one, so a like at data index 2
        // refreshes adapter item 3.
        mCommentAdapter.notifyItemChanged(likePosition + 1);

    }

    @Override
    public void onGetCommentSuccess(CommentResponse response) {
        this.mCommentResponse = response;
        // An empty page ends paging and leaves the list, the count label, the page index and the
        // state view unchanged.
        if (ListUtils.isEmpty(response.data.data)) {
            mCommentAdapter.loadMoreEnd();
            return;
        }

        // A short page means the last page. For example, with a page size of 10, 4 comments
        // disable load-more here and end it in the delayed step below.
        if (response.data.data.size() < page.getPageSize()) {
            mCommentAdapter.setEnableLoadMore(false);
        }

        if (response.data.totalCount > 0) {
            mTvCommentCount.setVisibility(View.VISIBLE);
            mTvCommentCount.setText(String.valueOf(response.data.totalCount));
        }
        if (page.getPageIndex() == 1) {
            mCommentAdapter.setNewData(response.data.data);
        } else {
            mCommentAdapter.addData(response.data.data);
        }
        page.setCurrentCount(response.data.data.size());
        page.setTotal(response.data.totalCount);
        // The load-more state is settled 100 ms later, using the same short-page test.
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
        // The index is advanced only after a non-empty page, so an empty or failed request is
        // retried with the same index.
        page.addIndex();
        mStateView.showContent();

    }

    @Override
    public void onError() {
        mStateView.showRetry();
    }

    /**
     * When only adapter item 0, the top header, is visible, this jumps to item 1; from anywhere
     * else it jumps back to item 0. Nothing happens unless the layout manager is a
     * LinearLayoutManager.
     */
    static final void onViewClickedBody(MMNewsDetailBaseActivity activity, View view, JoinPoint joinPoint) {
        if (view.getId() == R.id.fl_comment_icon) {

            RecyclerView.LayoutManager layoutManager = activity.mRvComment.getLayoutManager();
            if (layoutManager instanceof LinearLayoutManager) {
                LinearLayoutManager linearLayoutManager = (LinearLayoutManager) layoutManager;
                int firstItemPosition = linearLayoutManager.findFirstVisibleItemPosition();
                int lastItemPosition = linearLayoutManager.findLastVisibleItemPosition();
                if (firstItemPosition == 0 && lastItemPosition == 0) {
                    //已经在顶部了
                    activity.mRvComment.scrollToPosition(1);
                } else {
                    activity.mRvComment.scrollToPosition(0);
                }
            }
        }
    }

    // The body runs through SingleClickAspect, which drops repeated clicks
    @SingleClick(1000)
    @OnClick(R.id.fl_comment_icon)
    public void onViewClicked(View view) {
        // Packs activity, view and join point in the order OnViewClickedClosure unpacks them. The
        // aspect decides whether the body runs, and any throwable, checked or not, is rethrown
        // unchanged.
        try {
            JoinPoint joinPoint = Factory.makeJP(onViewClickedPart, this, this, view);
            SingleClickAspect aspect = SingleClickAspect.aspectOf();
            Object[] state = {this, view, joinPoint};
            aspect.aroundJoinPoint(new OnViewClickedClosure(state).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    static final void likeNewsBody(MMNewsDetailBaseActivity activity, JoinPoint joinPoint) {
        // When logged in, the stored like state chooses between cancel and like. The state changes
        // only in the success callbacks.
        if (LattePreference.getAppFlag("loginStatus")) {
            if (activity.mNewsLikeState) {
                activity.mPresenter.cancelNewsLike(activity.mItemId);
            } else {
                activity.mPresenter.likeNews(activity.mItemId);
            }
        } else {
            // When not logged in, the button is reset to unchecked and the login screen opens with
            // request code 1; onActivityResult then re-queries the like state.
            activity.mImgNewsLike.setChecked(false);
            activity.startActivityForResult(new Intent(activity, LoginActivity.class), 1);

        }
    }

    @SingleClick
    @OnClick(R.id.img_news_like)
    void likeNews() {
        try {
            // Same pattern as onViewClicked without a view, using SingleClick's default interval
            // instead of 1000 ms.
            JoinPoint joinPoint = Factory.makeJP(likeNewsPart, this, this);
            SingleClickAspect aspect = SingleClickAspect.aspectOf();
            Object[] state = {this, joinPoint};
            aspect.aroundJoinPoint(new OnLikeNewsClosure(state).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only result code 199 re-queries the like state; the request code is not compared.
        if (resultCode == 199) {
            mPresenter.selectNewsLike(mItemId);
        }

    }

    @Override
    public void onLikeNewsSuccess() {
        mNewsLikeState = true;
        mImgNewsLike.setChecked(true);
    }

    @Override
    public void onCancelLikeNewsSuccess() {
        mNewsLikeState = false;
        mImgNewsLike.setChecked(false);
    }

    @Override
    public void isExist() {

        mNewsLikeState = true;
        mImgNewsLike.setChecked(true);

    }

    @Override
    public void onLoadMoreRequested() {

        mPresenter.getComment(mItemId, page.getPageSize(), page.getPageIndex());
    }

    /**
     * @param saveProgress 是否保存视频播放进度
     */
    protected void postVideoEvent(boolean saveProgress) {
        // The event is posted sticky, so a subscriber that registers later still receives it, and
        // then the screen closes.
        DetailCloseEvent event = new DetailCloseEvent();
        event.setChannelCode(mChannelCode);
        event.setPosition(mPosition);
        if (mCommentResponse != null) {
            event.setCommentCount(mCommentResponse.data.totalCount);
        }
        if (saveProgress) {
            // Progress is added only when saveProgress is set and a player is current.
            if (JZMediaManager.instance() != null && JzvdMgr.getCurrentJzvd() != null) {
                event.setProgress(JZMediaManager.getCurrentPosition());
            }
        }
        EventBus.getDefault().postSticky(event);
        finish();
    }

    private void showConfirm() {
        // The dialog is built once and reused. This activity is its item listener, so the choice
        // arrives in onItemClick.
        if (mDeleteAlertView == null)
            mDeleteAlertView = new AlertView("确认", "是否删除?", "取消",
                    new String[]{"确定"}, null, this,
                    AlertView.Style.Alert, this).setCancelable(true);
        alertType = 1;
        mDeleteAlertView.show();
    }

    @Override
    @SingleClick(1000)
    public void onItemClick(Object o, int position) {
        try {
            // The position is boxed for the object state array, and OnItemClickClosure unboxes it
            // before calling onItemClickBody.
            JoinPoint joinPoint = Factory.makeJP(onItemClickPart, this, this, o, Conversions.intObject(position));
            SingleClickAspect aspect = SingleClickAspect.aspectOf();
            Object[] state = {this, o, Conversions.intObject(position), joinPoint};
            aspect.aroundJoinPoint(new OnItemClickClosure(state).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    static final void onItemClickBody(MMNewsDetailBaseActivity activity, Object o, int position, JoinPoint joinPoint) {
        // Only position 0, the single confirm entry, sends the delete request with the id stored
        // when the dialog opened.
        if (position == 0) {
            activity.mPresenter.deleteComment(activity.mItemId, activity.deleteId);
        }

    }

    @Override
    public void onDeleteNewsCommentSuccess(String msg) {
        // Removes the row at the recorded position instead of reloading the comments.
        mCommentAdapter.remove(deletePosition);
        Toast.makeText(this, "删除成功", Toast.LENGTH_SHORT).show();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mHeaderView.destroy();
    }

    // Rethrows a checked throwable without declaring it
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // T is inferred as RuntimeException at each call site, so checked throwables pass through
        // undeclared. The return type lets callers write throw rethrow(...).
        throw (T) thrown;
    }

}
