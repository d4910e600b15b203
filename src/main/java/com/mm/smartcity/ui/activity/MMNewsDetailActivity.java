/*
 * News detail screen on top of MMNewsDetailBaseActivity, adding a WeChat share button, a back
 * handler and a comment editor. The share and delete action sheets both report to onItemClick, and
 * alertType tells them apart. doWxShare shares a web page and, when the intent carries an image
 * URL, first fetches a thumbnail on a background thread. Tapping the comment bar checks login,
 * then opens a bottom dialog that restores and tracks a draft. A successful submit prepends a
 * locally built comment and bumps the count. Each click handler passes through SingleClickAspect
 * by way of a closure.
 */
package com.mm.smartcity.ui.activity;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.os.PersistableBundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import cn.leo.click.SingleClick;
import cn.leo.click.SingleClickAspect;

import com.mm.smartcity.R;
import com.mm.smartcity.model.entity.Comment;
import com.mm.smartcity.model.entity.NewsDetail;
import com.mm.smartcity.ui.widget.MMNewsDetailHeaderView;
import com.mm.smartcity.utils.LattePreference;
import com.mm.smartcity.utils.WXShareManager;
import com.qiniu.android.utils.StringUtils;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class MMNewsDetailActivity extends MMNewsDetailBaseActivity {

    private static JoinPoint.StaticPart ajc$tjp_0;
    private static JoinPoint.StaticPart ajc$tjp_1;

    /**
     * Set each time showDialog runs, so it is null until the first dialog; onSubmitCommentSuccess
     * still reads it after the dialog closes.
     */
    EditText edComment;
    /**
     * Kept across dialog closes so a reopened editor restores unsent text; cleared after a submit.
     */
    String commentDraft = "";
    String wxShareDesc = "";

    /**
     * These views are bound by the ViewBinder and nulled on unbind, so they are only valid between
     * those calls.
     */
    @Bind(R.id.iv_back)
    ImageView mIvBack;
    @Bind(R.id.rl_wxshare)
    RelativeLayout rl_wxshare;
    @Bind(R.id.ll_user)
    LinearLayout mLlUser;
    @Bind(R.id.iv_avatar)
    ImageView mIvAvatar;
    @Bind(R.id.tv_author)
    TextView mTvAuthor;

    static {
        ajc$preClinit();
    }

    // Join point descriptors handed to SingleClickAspect by the click handlers below
    private static void ajc$preClinit() {
        Factory factory = new Factory("MMNewsDetailActivity.java", MMNewsDetailActivity.class);
        ajc$tjp_0 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onViewClicked",
            "com.mm.smartcity.ui.activity.MMNewsDetailActivity", "", "", "", "void"), 234);
        ajc$tjp_1 = factory.makeSJP("method-execution", factory.makeMethodSig("0", "showEdit",
            "com.mm.smartcity.ui.activity.MMNewsDetailActivity", "", "", "", "void"), 240);
    }

    @Override
    public void initView() {
        super.initView();

        rl_wxshare.setVisibility(View.VISIBLE);
    }

    @Override
    public void initListener() {
        super.initListener();

        // Share clicks go through the listener class, which sets alertType to 2 before opening the
        // sheet.
        rl_wxshare.setOnClickListener(new MMNewsDetailActivity$1(this));
    }

    @Override
    public void onItemClick(Object o, int position) {
        // alertType tells which action sheet produced the click, because this activity listens to
        // both: 1 is the delete sheet and 2 is the share sheet. Any position not matched below
        // does nothing.
        if (alertType == 1) {
            if (position == 0) {// 删除
                mPresenter.deleteComment(mItemId, deleteId);
            }
        } else if (alertType == 2) {
            if (position == 0) {// 微信朋友圈
                doWxShare(WXShareManager.ShareType.FRIENDSCIRCLE);
            } else if (position == 1) {// 微信好友
                doWxShare(WXShareManager.ShareType.FRIENDS);
            }
        }
    }

    /**
     * Builds the page link from the intent's wxShareId and takes the title from the intent and the
     * summary from the header view; the result listener only logs.
     */
    private void doWxShare(WXShareManager.ShareType type) {
        final WXShareManager mgr = WXShareManager.get();
        WXShareManager.ShareResultListener listener = new WXShareManager.ShareResultListener() {
            @Override
            public void onShareResult(boolean result) {
                Log.e("_share_", "onShareResult: " + result);
            }
        };

        // 分享出去类型为网页类型，内容如点击跳转的url，标题，描述，图片
        final String msgId = getIntent().getStringExtra("wxShareId");
        final String wxShareTitle = getIntent().getStringExtra("wxShareTitle");
        final String wxNewssummary = mHeaderView.getNewsDesc();
        final String wxShareImgUrl = getIntent().getStringExtra("wxShareImgUrl");
        // msgId is appended as it stands, so a missing extra puts the text "null" into the link.
        final String msgAction = "http://app.sample-news.example/wxnews/" + msgId;
        if (wxShareImgUrl == null || StringUtils.isNullOrEmpty(wxShareImgUrl)) {// 如果没有图片，就分享地址和标题
            mgr.shareWebPage(msgAction, wxShareTitle, wxNewssummary, type, listener);
        } else {
            // The network fetch cannot run on the main thread. On IOException nothing is shared
            // and the listener is told the share failed.
            new Thread() {
                @Override
                public void run() {
                    // try-with-resources closes the stream even when decoding fails.
                    try (InputStream in = new URL(wxShareImgUrl).openStream()) {
                        Bitmap bitmap = BitmapFactory.decodeStream(in);
                        // The thumbnail is always 120 by 150 px, whatever the source shape; the
                        // full bitmap is recycled once the scaled copy exists. An answer that is
                        // no image shares the page without a thumbnail.
                        Bitmap thumb = bitmap == null ? null : Bitmap.createScaledBitmap(bitmap, 120, 150, true);
                        if (bitmap != null) bitmap.recycle();
                        // In this branch shareWebPage runs on the background thread, while the
                        // no-image branch calls it on the caller's thread.
                        mgr.shareWebPage(msgAction, wxShareTitle, wxNewssummary, type, listener, thumb);
                    } catch (IOException e) {
                        e.printStackTrace();
                        listener.onShareResult(false);
                    }
                }
            }.start();
        }
    }

    /**
     * Returns a time-based id, prefixed with type when type is non-empty; for example, type "img"
     * at 42 ms gives "img42", and an empty type gives "42".
     */
    private String buildTransaction(final String type) {
        return TextUtils.isEmpty(type) ? String.valueOf(System.currentTimeMillis())
            : (type + System.currentTimeMillis());
    }

    @Override
    public void onGetNewsDetailSuccess(NewsDetail data) {
        // The description is capped at 40 characters and starts at index 1, or at 0 only for empty
        // content. For example, 100 characters of content yield indexes 1 to 39 (39 characters),
        // and content "ab" yields "b".
        int descEnd = Math.min(40, data.content.length());
        wxShareDesc = data.content.substring(Math.min(1, descEnd), descEnd);
        // The loading state switches to content only once the header reports that its page has
        // finished loading.
        mHeaderView.setDetail(data, new MMNewsDetailHeaderView.LoadWebListener() {
            @Override
            public void onLoadFinished() {
                mStateView.showContent();
            }
        });
        mLlUser.setVisibility(View.GONE);
    }

    @Override
    public void onBackPressed() {
        // super is not called, so system back does exactly what the back icon's body does:
        // postVideoEvent(false).
        postVideoEvent(false);
    }

    /**
     * Back-button body, run by SingleClickAspect through MMNewsDetailActivity$AjcClosure1.
     */
    static final void onViewClicked_aroundBody0(MMNewsDetailActivity activity, JoinPoint joinPoint) {
        activity.postVideoEvent(false);
    }

    /**
     * Bound to iv_back by the ViewBinder; the body runs only if SingleClickAspect proceeds with
     * the closure.
     */
    @SingleClick(1000)
    @OnClick({ R.id.iv_back})
    public void onViewClicked() {
        try {
            JoinPoint joinPoint = Factory.makeJP(ajc$tjp_0, this, this);
            Object[] state = { this, joinPoint };
            SingleClickAspect.aspectOf()
                .aroundJoinPoint(new MMNewsDetailActivity$AjcClosure1(state).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    /**
     * Logged-out users are sent to LoginActivity instead of the editor.
     */
    static final void showEdit_aroundBody2(MMNewsDetailActivity activity, JoinPoint joinPoint) {
        if (activity.checkLoginStatus()) {
            activity.showDialog();
        } else {
            activity.startActivity(new Intent(activity, LoginActivity.class));
        }
    }

    @SingleClick(1000)
    @OnClick(R.id.tv_comment_text)
    void showEdit() {
        try {
            JoinPoint joinPoint = Factory.makeJP(ajc$tjp_1, this, this);
            Object[] state = { this, joinPoint };
            SingleClickAspect.aspectOf()
                .aroundJoinPoint(new MMNewsDetailActivity$AjcClosure3(state).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    /**
     * Shows the editor as a full-width, content-height bottom sheet with no title and zero decor
     * padding, so it sits flush against the screen edge.
     */
    private void showDialog() {
        Dialog dialog = new Dialog(this, R.style.ActionSheetDialogStyle);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.layout_comment_publish);
        Window window = dialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams wl = window.getAttributes();
        wl.width = WindowManager.LayoutParams.MATCH_PARENT;
        wl.height = WindowManager.LayoutParams.WRAP_CONTENT;

        window.setAttributes(wl);
        dialog.show();

        edComment = dialog.findViewById(R.id.ed_comment);

        TextView btn_fabu_pl = dialog.findViewById(R.id.btn_fabu_pl);
        // A new publish listener for each dialog, capturing that dialog so it can dismiss it.
        btn_fabu_pl.setOnClickListener(new MMNewsDetailActivity$5(this, dialog));

        // Restores unsent text and puts the cursor at its end.
        if (!TextUtils.isEmpty(commentDraft)) {
            edComment.setText(commentDraft);
            edComment.setSelection(commentDraft.length());
        }

        // The watcher keeps commentDraft equal to the field text after each edit, so closing the
        // dialog without publishing keeps the text for next time.
        edComment.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                commentDraft = edComment.getText().toString();
            }
        });

        showSoft();
    }

    @Override
    public void onSubmitCommentSuccess(String commentId) {
        // Builds the new comment locally from the editor text, the current time in seconds and the
        // stored profile, rather than reloading the list.
        Comment comment = new Comment();
        comment.setContent(edComment.getText().toString());
        comment.setTime(System.currentTimeMillis() / 1000);
        comment.setId(commentId);
        comment.setNick_name(LattePreference.getAppProfile("nick_name"));
        comment.setUser_image(LattePreference.getAppProfile("user_image"));

        // When the list was empty, load-more is switched off before the first entry is added.
        if (mCommentAdapter.getData().size() == 0) {
            mCommentAdapter.setEnableLoadMore(false);
        }

        // Inserted at index 0 so the newest comment shows first.
        mCommentAdapter.getData().add(0, comment);
        mCommentAdapter.notifyDataSetChanged();
        // The count is read back from the text view, so "7" becomes 8. It is then written to both
        // the view and the cached response total so the two agree.
        int commentNumber = Integer.parseInt(String.valueOf(mTvCommentCount.getText())) + 1;
        mTvCommentCount.setText(String.valueOf(commentNumber));
        if (mCommentResponse != null) mCommentResponse.data.totalCount = commentNumber;
    }

    private void dismissSoft(Dialog dialog) {
        // Toggles the keyboard off whenever the given dialog is dismissed.
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                ((InputMethodManager) getSystemService(INPUT_METHOD_SERVICE)).toggleSoftInput(InputMethodManager.HIDE_NOT_ALWAYS, 0);
            }
        });
    }

    private void showSoft() {
        // The Handler is bound to the calling thread's looper, and the keyboard toggle runs 100 ms
        // after this call.
        final Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            public void run() {
                ((InputMethodManager) getSystemService(INPUT_METHOD_SERVICE)).toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }, 100);
    }

    @Override
    public void onCreate(Bundle savedInstanceState, PersistableBundle persistentState) {
        super.onCreate(savedInstanceState, persistentState);
    }

    @Override protected int getStatusBarColor() {
        // Returns a color resource id, not a color value.
        return R.color.white;
    }

    @Override protected int getViewContentViewId() {
        return R.layout.activity_mmnews_detail;
    }

    // Rethrows any throwable from the aspect without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
