/*
 * Drives a topic detail screen built on TopicDetailBaseActivity. It fills the header and a compact
 * author bar, and shows that bar only after the comment list has scrolled past the header's info
 * block. Taps on the back icon and the comment box go through SingleClickAspect to the AroundBody
 * methods. The comment box opens a bottom dialog whose text is kept in commentDraft between
 * openings. TopicDetailCommentSubmitListener reads edComment and clears the draft on publish, and
 * onSubmitCommentSuccess later puts the new comment at the top of the list and raises the counter
 * by one.
 */
package com.mm.smartcity.ui.activity;

import android.app.Dialog;
import android.app.Service;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Bind;
import butterknife.OnClick;

import cn.leo.click.SingleClick;
import cn.leo.click.SingleClickAspect;

import com.mm.smartcity.R;
import com.mm.smartcity.model.entity.Comment;
import com.mm.smartcity.model.entity.Topic;
import com.mm.smartcity.model.entity.TopicDetail;
import com.mm.smartcity.ui.widget.TopicDetailHeaderView;
import com.mm.smartcity.utils.GlideUtils;
import com.mm.smartcity.utils.LattePreference;
import com.socks.library.KLog;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class TopicDetailActivity extends TopicDetailBaseActivity {
    /**
     * Built once in the static initializer and reused by Factory.makeJP on every tap.
     */
    private static JoinPoint.StaticPart onViewClickedJoinPoint = null;
    private static JoinPoint.StaticPart showEditJoinPoint = null;

    /**
     * Points at the EditText of the most recently opened dialog and stays null until showDialog
     * has run. The submit listener and onSubmitCommentSuccess both read it.
     */
    EditText edComment;

    @Bind(R.id.iv_back)
    ImageView mIvBack;
    @Bind(R.id.iv_avatar)
    ImageView mIvAvatar;
    @Bind(R.id.tv_author)
    TextView mTvAuthor;
    @Bind(R.id.ll_user)
    LinearLayout mLlUser;

    /**
     * Keeps unsent comment text so that reopening the dialog restores it. The submit listener
     * resets it to empty.
     */
    String commentDraft = "";

    static {
        initJoinPoints();
    }

    private static void initJoinPoints() {
        Factory factory = new Factory("TopicDetailActivity.java", TopicDetailActivity.class);
        onViewClickedJoinPoint = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onViewClicked", "com.mm.smartcity.ui.activity.TopicDetailActivity", "", "",
                "", "void"), 144);
        showEditJoinPoint = factory.makeSJP("method-execution",
                factory.makeMethodSig("0", "showEdit", "com.mm.smartcity.ui.activity.TopicDetailActivity", "", "", "",
                "void"), 150);
    }

    @Override
    protected int getViewContentViewId() {
        return R.layout.activity_topic_detail;
    }

    @Override
    protected int getStatusBarColor() {
        return R.color.white;
    }

    @Override
    public void initView() {
        super.initView();


    }

    @Override
    public void initListener() {
        super.initListener();
        // Read once when the listeners are set up, so the threshold does not follow later layout
        // changes of the header.
        final int llInfoBottom = mHeaderView.mLlInfo.getBottom();
        final LinearLayoutManager layoutManager = (LinearLayoutManager) mRvComment.getLayoutManager();
        mRvComment.setOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                // Runs only when the scroll state changes, not on every scrolled pixel.
                int position = layoutManager.findFirstVisibleItemPosition();
                View view = layoutManager.findViewByPosition(position);
                // Estimates the scrolled distance as if every row had the height of the first
                // visible one. For position 2, row height 300 and top -50, the result is 2*300 -
                // (-50) = 650.
                int scrollHeight = position * view.getHeight() - view.getTop();
                KLog.i("scrollHeight: " + scrollHeight);
                KLog.i("llInfoBottom: " + llInfoBottom);
                // The author bar appears only once the estimate is larger than the info block's
                // bottom edge.
                mLlUser.setVisibility(scrollHeight > llInfoBottom ? View.VISIBLE : View.GONE);
            }
        });


    }

    @Override
    public void onGetTopicDetailSuccess(TopicDetail result) {

    }

    @Override
    protected void loadTopicDetail(Topic result) {
        // The content view is shown only after the header reports that its web load has finished.
        mHeaderView.setDetail(result, new TopicDetailHeaderView.LoadWebListener() {
            @Override
            public void onLoadFinished() {
                mStateView.showContent();
            }
        });
        // The bar starts hidden. When there is no author, the avatar and name views are left
        // unchanged.
        mLlUser.setVisibility(View.GONE);
        if (result.author != null) {
            GlideUtils.loadRound(this, result.author.avatar_url, mIvAvatar);
            mTvAuthor.setText(result.author.name);
        }

    }

    @Override
    public void onBackPressed() {
        // Does not call the superclass. Instead it makes the same postVideoEvent(false) call that
        // the back icon makes.
        postVideoEvent(false);
    }

    /**
     * Runs as the body of onViewClicked once the aspect lets the tap through.
     */
    static final void onViewClickedAroundBody0(TopicDetailActivity activity, JoinPoint point) {
        activity.postVideoEvent(false);
    }

    @SingleClick(1000)
    @OnClick(R.id.iv_back)
    public void onViewClicked() {
        // The click runs through SingleClickAspect, which drops repeated taps.
        try {
            // The activity is passed as both this and target. The args array must stay in the
            // order {activity, point} because the closure reads state[0] and state[1].
            JoinPoint point = Factory.makeJP(onViewClickedJoinPoint, this, this);
            SingleClickAspect aspect = SingleClickAspect.aspectOf();
            Object[] args = {this, point};
            aspect.aroundJoinPoint(new TopicDetailActivityOnViewClickedClosure(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable thrown) {
            // Lets any throwable from the aspect escape unchanged without a throws clause.
            throw rethrow(thrown);
        }
    }

    /**
     * A logged-in user gets the comment dialog. Anyone else is sent to LoginActivity, and the
     * draft is left untouched.
     */
    static final void showEditAroundBody2(TopicDetailActivity activity, JoinPoint point) {
        if (activity.checkLoginStatus()) {
            activity.showDialog();
        } else {
            activity.startActivity(new Intent(activity, LoginActivity.class));
        }

    }

    @SingleClick(1000)
    @OnClick(R.id.tv_comment_text)
    void showEdit() {
        // The click runs through SingleClickAspect, which drops repeated taps.
        try {
            JoinPoint point = Factory.makeJP(showEditJoinPoint, this, this);
            SingleClickAspect aspect = SingleClickAspect.aspectOf();
            Object[] args = {this, point};
            aspect.aroundJoinPoint(new TopicDetailActivityShowEditClosure(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    /**
     * A new dialog is built on every call. It is pinned to the bottom of the screen at full width
     * and its height wraps its content.
     */
    private void showDialog() {
        Dialog editDialog = new Dialog(this, R.style.ActionSheetDialogStyle);
        editDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        editDialog.setContentView(R.layout.layout_comment_publish);
        Window dialogWindow = editDialog.getWindow();
        dialogWindow.setGravity(Gravity.BOTTOM);
        // The decor padding is cleared so that the MATCH_PARENT width reaches both screen edges.
        dialogWindow.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        dialogWindow.setAttributes(lp);
        editDialog.show();
        edComment = (EditText) editDialog.findViewById(R.id.ed_comment);
        TextView tvPublish = (TextView) editDialog.findViewById(R.id.btn_fabu_pl);
        // The listener gets this dialog so it can dismiss it after handing the text to the
        // presenter.
        tvPublish.setOnClickListener(new TopicDetailCommentSubmitListener(this, editDialog));

        // Restores the saved draft and puts the cursor at its end. For a draft of "hello", the
        // selection is set to 5.
        if (!TextUtils.isEmpty(commentDraft)) {
            edComment.setText(commentDraft);
            edComment.setSelection(commentDraft.length());
        }

        // Each edit copies the whole field into commentDraft, so the draft survives if the dialog
        // is closed without publishing.
        edComment.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                commentDraft = edComment.getText().toString();
            }
        });

        // The keyboard is requested after a 100 ms delay instead of right away.
        showSoft();
    }

    @Override
    public void onSubmitCommentSuccess(String commentId) {
        // Builds the new comment locally from the text still in edComment, because the submit
        // listener dismisses the dialog without clearing the field.
        Comment comment = new Comment();
        comment.setContent(edComment.getText().toString());
        // The time is stored in whole seconds, not milliseconds.
        comment.setTime(System.currentTimeMillis() / 1000);
        comment.setId(commentId);
        comment.setNick_name(LattePreference.getAppProfile("nick_name"));
        comment.setUser_image(LattePreference.getAppProfile("user_image"));
        // Inserting at index 0 places the new comment at the top before the whole list is
        // refreshed.
        mCommentAdapter.getData().add(0, comment);
        mCommentAdapter.notifyDataSetChanged();

        // Reads the current count back from the view and writes it plus one, so "12" becomes "13".
        // Text that is not an integer throws NumberFormatException here.
        int count = Integer.parseInt(String.valueOf(mTvCommentCount.getText()));
        mTvCommentCount.setText(String.valueOf(count + 1));

    }

    private void dismissSoft(Dialog dialog) {
        // Registers a listener that hides the keyboard with HIDE_NOT_ALWAYS when the dialog is
        // dismissed.
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {

            @Override
            public void onDismiss(DialogInterface dialog) {
                InputMethodManager imm = (InputMethodManager) getSystemService(Service.INPUT_METHOD_SERVICE);
                imm.toggleSoftInput(InputMethodManager.HIDE_NOT_ALWAYS, 0);
            }
        });
    }

    private void showSoft() {
        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                InputMethodManager imm = (InputMethodManager) getSystemService(Service.INPUT_METHOD_SERVICE);
                // toggleSoftInput switches the keyboard state, and this call passes no show flags.
                imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }, 100);
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The generic cast is erased at runtime, so the original throwable is thrown as it is.
        throw (T) thrown;
    }
}
