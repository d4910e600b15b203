/*
 * Shows the signed-in user's nickname, phone, sex and avatar, and lets the user change them or
 * delete the account. initData reads the stored profile from LattePreference, and changes are sent
 * through MinePresenter, which reports back through IMineView callbacks such as
 * onEditAvatarSuccess, onUpdateSexSuccess and cancelUserSuccess. Phone, nickname and password
 * edits open AccountSettingPhoneActivity with a request code, and onActivityResult updates the
 * labels. A new avatar passes through album pick, upload token, Qiniu upload and editAvatar, then
 * is saved locally. Each click handler builds a join point and hands a closure to
 * SingleClickAspect, and that closure calls the matching static ...Body method.
 */
package com.mm.smartcity.ui.activity;

import android.Manifest;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;
import android.util.Log;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import butterknife.Bind;
import butterknife.OnClick;

import cn.leo.click.SingleClick;
import cn.leo.click.SingleClickAspect;

import com.bigkoo.alertview.AlertView;
import com.bigkoo.alertview.OnItemClickListener;
import com.mm.smartcity.R;
import com.mm.smartcity.app.Latte;
import com.mm.smartcity.base.BaseActivity;
import com.mm.smartcity.presenter.MinePresenter;
import com.mm.smartcity.presenter.view.IMineView;
import com.mm.smartcity.ui.loader.LatteLoader;
import com.mm.smartcity.utils.FileUtil;
import com.mm.smartcity.utils.GlideUtils;
import com.mm.smartcity.utils.LattePreference;
import com.mm.smartcity.utils.ToastUtil;
import com.qiniu.android.http.ResponseInfo;
import com.qiniu.android.storage.UpCompletionHandler;
import com.qiniu.android.storage.UpProgressHandler;
import com.qiniu.android.storage.UploadManager;
import com.qiniu.android.storage.UploadOptions;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;
import org.json.JSONObject;

/**
 * The activity is itself an OnItemClickListener so it can listen to the account-deletion alert;
 * the sex sheet uses its own anonymous listener instead.
 */
public class AccountSettingActivity extends BaseActivity<MinePresenter> implements IMineView, OnItemClickListener {
    /**
     * These fields are set by AccountSettingActivity$$ViewBinder and are null before binding and
     * after unbind.
     */
    @Bind(R.id.tv_author)   TextView tv_author;
    @Bind(R.id.my_avatar)   ImageView mAvatar;
    @Bind(R.id.tv_nickname) TextView mNickName;
    @Bind(R.id.tv_phone)    TextView mPhone;
    @Bind(R.id.tv_sex)      TextView mSex;

    /**
     * Each code is sent to AccountSettingPhoneActivity both as the "type" extra and as the request
     * code, so onActivityResult can tell which edit has returned.
     */
    public static final int REQ_PHONE_MODIFY = 10;
    public static final int REQ_NICK_MODIFY = 11;
    public static final int REQ_PASSWORD_MODIFY = 13;
    public static final int REQ_PASSWORD_RESET = 15;

    /**
     * The same value serves as the album request code and as the permission request code, and both
     * onActivityResult and onRequestPermissionsResult check it.
     */
    public static final int RC_CHOOSE_PHOTO = 2;

    /**
     * Set in onActivityResult from the picked image's Uri and read in onGetUploadTokenSuccess, so
     * the path must be set before the token is requested.
     */
    String imageFilePath;//图片路径
    UploadManager uploadManager;
    ProgressDialog dialog;
    /**
     * Index of the file being uploaded; the progress handler adds idx*100 to that file's own
     * percent, so the bar spans files.size()*100 steps.
     */
    int idx = 0;
    int fileUploadedCount = 0;
    String imageKeys = "";

    /**
     * Both alerts are built on first use and then reused, so later clicks show the same dialog
     * with the same listener.
     */
    AlertView mCancelUserAlertView;
    AlertView mAlertView;
    /**
     * Holds the value picked in the sex sheet until onUpdateSexSuccess stores and shows it; a
     * second pick before that callback replaces it.
     */
    String sex = "";

    // Join point descriptions of the click handlers passed to SingleClickAspect
    private static JoinPoint.StaticPart cancelUserPart;
    private static JoinPoint.StaticPart avatarSettingPart;
    private static JoinPoint.StaticPart phoneModifyPart;
    private static JoinPoint.StaticPart nickModifyPart;
    private static JoinPoint.StaticPart modifyPasswordPart;
    private static JoinPoint.StaticPart modifySexPart;
    private static JoinPoint.StaticPart backPart;

    static {
        // Runs once when the class loads, so every StaticPart is set before any click handler
        // passes it to Factory.makeJP.
        initJoinPoints();
    }

    /**
     * Each StaticPart describes the execution of one no-argument void handler of this class, by
     * name, for the join points the handlers build.
     */
    private static void initJoinPoints() {
        Factory factory = new Factory("AccountSettingActivity.java", AccountSettingActivity.class);
        cancelUserPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("0", "cancelUser", "com.mm.smartcity.ui.activity.AccountSettingActivity", "", "", "", "void"), 169);
        avatarSettingPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("0", "avatarSetting", "com.mm.smartcity.ui.activity.AccountSettingActivity", "", "", "", "void"), 181);
        phoneModifyPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("0", "phoneModify", "com.mm.smartcity.ui.activity.AccountSettingActivity", "", "", "", "void"), 185);
        nickModifyPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("0", "nickModify", "com.mm.smartcity.ui.activity.AccountSettingActivity", "", "", "", "void"), 193);
        modifyPasswordPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("0", "modifyPassword", "com.mm.smartcity.ui.activity.AccountSettingActivity", "", "", "", "void"), 200);
        modifySexPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("0", "modifySex", "com.mm.smartcity.ui.activity.AccountSettingActivity", "", "", "", "void"), 208);
        backPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("0", "back", "com.mm.smartcity.ui.activity.AccountSettingActivity", "", "", "", "void"), 389);
    }

    @Override
    protected int provideContentViewId() {
        return R.layout.activity_account_setting;
    }

    @Override
    protected int getStatusBarColor() {
        return R.color.white;
    }

    /**
     * The activity passes itself as the IMineView, so the presenter can call the callback methods
     * below.
     */
    @Override
    protected MinePresenter createPresenter() {
        return new MinePresenter(this);
    }

    @Override
    public void finish() {
        super.finish();
    }

    @Override
    public void initView() {
        tv_author.setText("账号设置");
    }

    @Override
    public void initData() {
        // The labels are filled only while the login flag is set; otherwise they keep the layout's
        // texts.
        if (LattePreference.getAppFlag("loginStatus")) {
            mNickName.setText(LattePreference.getAppProfile("nick_name"));
            // A stored sex of null or "0" counts as unset and shows "未设置"; any other value is
            // shown as stored, for example "男".
            if (LattePreference.getAppProfile("sex") != null && !LattePreference.getAppProfile("sex").equals("0")) {
                mSex.setText(LattePreference.getAppProfile("sex"));
            } else {
                mSex.setText("未设置");
            }
            mPhone.setText(LattePreference.getAppProfile("phone"));
            GlideUtils.loadRound(this, LattePreference.getAppProfile("user_image"), mAvatar, R.drawable.default_avatar);
        }
        super.initData();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Each branch acts only on RESULT_OK, so a cancelled pick or edit leaves the screen
        // unchanged; a REQ_PASSWORD_MODIFY result matches no branch and is ignored.
        if (requestCode == RC_CHOOSE_PHOTO) {
            if (resultCode == RESULT_OK) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // The Uri is turned into a file path before the token request, because
                        // onGetUploadTokenSuccess builds a File from imageFilePath.
                        Uri uri = data.getData();
                        imageFilePath = FileUtil.getFilePathByUri(AccountSettingActivity.this.getApplicationContext(), uri);
                        mPresenter.getUploadToken();
                    }
                });
            }
        } else if (REQ_PHONE_MODIFY == requestCode) {
            if (resultCode == RESULT_OK) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // The label changes only if the edit screen returned a "phone" extra; the
                        // nickname branch below does the same with "nickname".
                        if (data.hasExtra("phone")) {
                            String phone = data.getStringExtra("phone");
                            mPhone.setText(phone);
                        }
                    }
                });
            }
        } else if (REQ_NICK_MODIFY == requestCode) {
            if (resultCode == RESULT_OK) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (data.hasExtra("nickname")) {
                            String nickname = data.getStringExtra("nickname");
                            mNickName.setText(nickname);
                        }
                    }
                });
            }
        }
    }

    /**
     * Only a logged-in user sees the confirmation alert, whose single "确定" item is what
     * onItemClick handles at position 0; anyone else gets a not-logged-in toast.
     */
    static final void cancelUserBody(AccountSettingActivity activity, JoinPoint point) {
        if (activity.checkLoginStatus()) {
            if (activity.mCancelUserAlertView == null) {
                activity.mCancelUserAlertView = new AlertView("注意", "注销后无法恢复，请谨慎操作", "取消", new String[]{"确定"}, null,
                        activity, AlertView.Style.Alert, activity);
                activity.mCancelUserAlertView.setCancelable(true);
            }
            activity.mCancelUserAlertView.show();
        } else {
            ToastUtil.showToast(activity, "您还没有登录！");
        }

    }

    // Each click handler runs its body through SingleClickAspect, which drops repeated clicks
    @OnClick(R.id.rl_cancel)
    void cancelUser() {
        try {
            // The join point uses this activity as both its this and its target, along with the
            // static description of cancelUser.
            JoinPoint point = Factory.makeJP(cancelUserPart, this, this);
            // The closure carries this activity and the join point; when the aspect lets the call
            // proceed, the closure's run calls cancelUserBody.
            SingleClickAspect.aspectOf().aroundJoinPoint(
                    new AccountSettingActivity$AjcClosure1(new Object[]{this, point}).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            // sneakyThrow lets any Throwable from the aspect leave this void method unchanged,
            // without a throws clause.
            throw sneakyThrow(throwable);
        }
    }

    /**
     * Starts the avatar flow; the album opens now, or after the storage permission is granted.
     */
    static final void avatarSettingBody(AccountSettingActivity activity, JoinPoint point) {
        activity.getPhotoAlbum();
    }

    @OnClick(R.id.rl_avatar)
    void avatarSetting() {
        try {
            JoinPoint point = Factory.makeJP(avatarSettingPart, this, this);
            SingleClickAspect.aspectOf().aroundJoinPoint(
                    new AccountSettingActivity$AjcClosure3(new Object[]{this, point}).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    /**
     * Opens the shared edit screen for the phone number; "type" and the request code are the same
     * value, and "title" gives the screen its heading text.
     */
    static final void phoneModifyBody(AccountSettingActivity activity, JoinPoint point) {
        Intent intent = new Intent(activity, AccountSettingPhoneActivity.class);
        intent.putExtra("type", REQ_PHONE_MODIFY);
        intent.putExtra("title", "修改绑定手机");
        activity.startActivityForResult(intent, REQ_PHONE_MODIFY);

    }

    @OnClick(R.id.rl_phone)
    void phoneModify() {
        // Same wrapping as cancelUser, with AjcClosure5 calling phoneModifyBody.
        try {
            JoinPoint point = Factory.makeJP(phoneModifyPart, this, this);
            SingleClickAspect.aspectOf().aroundJoinPoint(
                    new AccountSettingActivity$AjcClosure5(new Object[]{this, point}).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    /**
     * Uses the same screen as the phone edit, told by REQ_NICK_MODIFY to edit the nickname; the
     * returned "nickname" extra updates mNickName.
     */
    static final void nickModifyBody(AccountSettingActivity activity, JoinPoint point) {
        Intent intent = new Intent(activity, AccountSettingPhoneActivity.class);
        intent.putExtra("type", REQ_NICK_MODIFY);
        intent.putExtra("title", "修改昵称");
        activity.startActivityForResult(intent, REQ_NICK_MODIFY);
    }

    @SingleClick(1000)
    @OnClick(R.id.rl_nick)
    void nickModify() {
        try {
            JoinPoint point = Factory.makeJP(nickModifyPart, this, this);
            SingleClickAspect.aspectOf().aroundJoinPoint(
                    new AccountSettingActivity$AjcClosure7(new Object[]{this, point}).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    /**
     * Password changes use the same screen with REQ_PASSWORD_MODIFY; nothing on this screen is
     * refreshed when it returns.
     */
    static final void modifyPasswordBody(AccountSettingActivity activity, JoinPoint point) {
        Intent intent = new Intent(activity, AccountSettingPhoneActivity.class);
        intent.putExtra("type", REQ_PASSWORD_MODIFY);
        intent.putExtra("title", "修改密码");
        activity.startActivityForResult(intent, REQ_PASSWORD_MODIFY);
    }

    @OnClick(R.id.rl_password)
    void modifyPassword() {
        try {
            JoinPoint point = Factory.makeJP(modifyPasswordPart, this, this);
            SingleClickAspect.aspectOf().aroundJoinPoint(
                    new AccountSettingActivity$AjcClosure9(new Object[]{this, point}).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    /**
     * Only opens the sheet; the update request is sent when an item is chosen.
     */
    static final void modifySexBody(AccountSettingActivity activity, JoinPoint point) {
        activity.showSelectSexDialog();
    }

    @OnClick(R.id.rl_sex)
    void modifySex() {
        // Same wrapping as cancelUser, with AjcClosure11 calling modifySexBody.
        try {
            JoinPoint point = Factory.makeJP(modifySexPart, this, this);
            SingleClickAspect.aspectOf().aroundJoinPoint(
                    new AccountSettingActivity$AjcClosure11(new Object[]{this, point}).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    /**
     * From Android 6.0 (API 23), reading storage is a runtime permission. Without it, the
     * permission is requested and the album opens later from onRequestPermissionsResult. Below API
     * 23 the picker opens directly.
     */
    void getPhotoAlbum() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            int permission = ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE);
            if (permission != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, RC_CHOOSE_PHOTO);
            } else {
                Intent intent = new Intent(Intent.ACTION_PICK, null);
                intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
                startActivityForResult(intent, RC_CHOOSE_PHOTO);
            }
        } else {
            Intent intent = new Intent(Intent.ACTION_PICK, null);
            intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
            startActivityForResult(intent, RC_CHOOSE_PHOTO);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Opens the album only when the first result is a grant; a denial, or an empty result from
        // an interrupted request, does nothing.
        if (requestCode == RC_CHOOSE_PHOTO && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            Intent intent = new Intent(Intent.ACTION_PICK, null);
            intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
            startActivityForResult(intent, RC_CHOOSE_PHOTO);
        }
    }

    @Override
    public void onError() {
    }

    /**
     * Uploads the picked image to Qiniu with the token while a horizontal progress dialog is
     * shown, and on success passes the stored key to the presenter's editAvatar.
     */
    @Override
    public void onGetUploadTokenSuccess(String token) {
        // Relies on imageFilePath having been set in onActivityResult before getUploadToken was
        // called.
        File imageFile = new File(imageFilePath);
        List<File> files = new ArrayList<>();
        final Map<String, Object> dataMap = new HashMap<>();
        uploadManager = new UploadManager();
        files.add(imageFile);
        if (files.size() > 0) {
            // The dialog is created once and reused, so each upload resets its progress to 0 and
            // recomputes its maximum.
            if (dialog == null) {
                dialog = new ProgressDialog(this);
                dialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
                // Not cancelable, so the user cannot close it while uploading; the completion
                // handler dismisses it on success and on failure.
                dialog.setCancelable(false);
            }
            dialog.setProgress(0);
            // Each file gets 100 steps, so one image gives a maximum of 100.
            dialog.setMax(files.size() * 100);
            dialog.show();

            for (int i = 0; i < files.size(); i++) {
                File data = files.get(i);
                idx = i;
                // The key is a random UUID with its four dashes removed, which leaves 32 hex
                // characters, so every upload is stored under a new key.
                String key = UUID.randomUUID().toString().replaceAll("-", "");
                uploadManager.put(data, key, token, new UpCompletionHandler() {
                    @Override
                    public void complete(String key, ResponseInfo info, JSONObject response) {
                        // On success, the key reported back goes into dataMap as "key" and the
                        // dialog closes before editAvatar is called; on failure the dialog closes
                        // and only a log line is written.
                        if (info.isOK()) {
                            fileUploadedCount = 0;
                            fileUploadedCount++;
                            if (fileUploadedCount == files.size()) {
                                dataMap.put("key", key);
                                dialog.dismiss();
                                mPresenter.editAvatar(dataMap);
                            }
                        } else {
                            Log.i("qiniu", "Upload Fail");
                            dialog.dismiss();
                        }
                        Log.i("qiniu", key + ",\r\n " + info + ",\r\n " + response);
                    }
                }, new UploadOptions(null, null, false, new UpProgressHandler() {
                    @Override
                    public void progress(String key, double percent) {
                        // The dialog update is posted with runOnUiThread so it runs on the main
                        // thread, whichever thread delivers the progress.
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // Maps progress onto the dialog's scale: for idx 0 at percent
                                // 0.42, the result is 0*100 + 0.42*100 = 42 out of a maximum of
                                // 100.
                                Double progress = idx * 100 + percent * 100;
                                dialog.setProgress(progress.intValue());
                            }
                        });
                    }
                }, null));
            }
        }
    }

    /**
     * Stores the new avatar URL, shows it, and sets result code 199, the same code that
     * cancelUserSuccess sets.
     */
    @Override
    public void onEditAvatarSuccess(String avatarUrl) {
        LattePreference.setAppInfo("user_image", avatarUrl);
        GlideUtils.loadRound(this, avatarUrl, mAvatar);
        setResult(199);
    }

    @Override
    public void onUpdateNickNameSuccess() {
        // 不需要特殊操作
    }

    @Override
    public void onModifyBindPhoneSuccess() {
        // 不需要特殊操作 在onActivityResult() 做对应的更新操作

    }

    /**
     * Stores and shows the value that was kept in sex when the sheet item was chosen.
     */
    @Override
    public void onUpdateSexSuccess() {
        // 更新本地数据
        LattePreference.setAppInfo("sex", sex);
        mSex.setText(sex);
    }

    @Override
    public void onGetAppVersionSuccess(Map map) {
        // 不需要实现
    }

    @Override
    public void onSendSMSCodeSuccess() {
        // 不需要实现
    }

    @Override
    public void onUpdatePasswordSuccess() {
        //  不需要实现
    }

    /**
     * The login flag is written after the preferences are cleared, so it stays recorded as false.
     * The authorization is then set to null, result 199 is returned and the screen closes.
     */
    @Override
    public void cancelUserSuccess(String s) {
        ToastUtil.showToast(this, "账号注销成功");
        LattePreference.clearAppPreferences();
        LattePreference.setAppFlag("loginStatus", false);
        Latte.getConfigurator().withAuthorization(null);
        setResult(199);
        finish();
    }

    /**
     * The sheet is built once; position 0 sends "男", position 1 sends "女", and any other position
     * sends nothing.
     */
    private void showSelectSexDialog() {
        if (mAlertView == null) {
            mAlertView = new AlertView("性别", null, "取消",
                    null, new String[]{"男", "女"},
                    this, AlertView.Style.ActionSheet, new OnItemClickListener() {
                @Override
                public void onItemClick(Object o, int position) {
                    if (position == 0 || position == 1) {
                        sex = (position == 0 ? "男" : "女");
                        Map<String, Object> params = new HashMap<>();
                        params.put("sex", sex);
                        // A loading indicator is shown before the request, and the value is stored
                        // locally only in onUpdateSexSuccess.
                        LatteLoader.showLoading(AccountSettingActivity.this);
                        mPresenter.updateSex(params);
                    }
                }
            });
        }
        mAlertView.show();
    }

    /**
     * Closes the screen without setting a result of its own.
     */
    static final void backBody(AccountSettingActivity activity, JoinPoint point) {
        activity.finish();
    }

    @OnClick(R.id.iv_back)
    void back() {
        // Same wrapping as cancelUser, with AjcClosure13 calling backBody.
        try {
            JoinPoint point = Factory.makeJP(backPart, this, this);
            SingleClickAspect.aspectOf().aroundJoinPoint(
                    new AccountSettingActivity$AjcClosure13(new Object[]{this, point}).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    /**
     * Serves only the deletion alert, where position 0 is its single "确定" item; the stored userId
     * is sent as "id", and cancelUserSuccess is the callback that clears the local session.
     */
    @Override
    public void onItemClick(Object o, int position) {
        if (position == 0) {
            String userId = LattePreference.getAppProfile("userId");
            Map<String, String> params = new HashMap<>();
            params.put("id", userId);
            mPresenter.cancelUser(params);
        }
    }

    // Rethrows any throwable without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is unchecked and erased, so the original Throwable is thrown as is; the
        // RuntimeException return type only lets callers write throw sneakyThrow(...) so that
        // branch visibly ends.
        throw (T) thrown;
    }
}
