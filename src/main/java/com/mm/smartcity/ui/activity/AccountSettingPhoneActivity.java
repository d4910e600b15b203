/*
 * Screen for changing the bound phone number or the nickname, or for changing or resetting the
 * password, chosen by the "type" intent extra. initView shows only the input sections for that
 * type. Clicks on the code button and the save button go through SingleClickAspect and closures
 * into the static *_aroundBody methods, which validate the input and send maps to MinePresenter.
 * The presenter answers through the IMineView callbacks, which show toasts, store values in
 * LattePreference and finish with a result. An SMS request disables its button and starts a Timer
 * countdown kept in time, timer and task, which end() stops.
 */
package com.mm.smartcity.ui.activity;

import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.OnClick;

import cn.leo.click.SingleClick;
import cn.leo.click.SingleClickAspect;

import com.mm.smartcity.R;
import com.mm.smartcity.base.BaseActivity;
import com.mm.smartcity.presenter.MinePresenter;
import com.mm.smartcity.presenter.view.IMineView;
import com.mm.smartcity.ui.loader.LatteLoader;
import com.mm.smartcity.utils.LattePreference;
import com.mm.uikit.statusbar.Eyes;
import com.qiniu.android.utils.StringUtils;

import java.util.HashMap;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class AccountSettingPhoneActivity extends BaseActivity<MinePresenter> implements IMineView {
    @Bind(R.id.tv_author)
    TextView tv_author;
    @Bind(R.id.btn_getCode)
    Button btn_getCode;
    @Bind(R.id.ll_phone)
    LinearLayout ll_phone;
    @Bind(R.id.ll_nick)
    LinearLayout ll_nick;
    @Bind(R.id.ll_password)
    LinearLayout ll_password;
    @Bind(R.id.et_phone)
    EditText et_phone;
    @Bind(R.id.et_code)
    EditText et_code;
    @Bind(R.id.et_nick)
    EditText et_nick;
    @Bind(R.id.et_password)
    EditText et_password;
    @Bind(R.id.et_repassword)
    EditText et_repassword;
    public static final int RC_CHOOSE_PHOTO = 0x01;
    String title;
    /**
     * Count of countdown ticks so far; 0 means no countdown is running, and getSMSCode refuses to
     * send while it is nonzero.
     */
    private int time = 0;
    /**
     * Holds one of the four *_MODIFY/RESET constants from the intent; any other value, including
     * the default 0, shows no section and makes save do nothing.
     */
    int type = 0;
    public static final int PHONE_MODIFY=0x0a;
    public static final int NICKNAME_MODIFY=0x0b;
    public static final int PASSWORD_MODIFY=0x0d;
    public static final int PASSWORD_RESET=0x0F;
    private static JoinPoint.StaticPart ajc$tjp_0 = null;
    private static JoinPoint.StaticPart ajc$tjp_1 = null;

    static {
        // Builds both static parts when the class loads, so they exist before any click creates a
        // join point.
        ajc$preClinit();
    }

    // join point descriptors for the click handlers routed through SingleClickAspect
    private static void ajc$preClinit() {
        Factory factory = new Factory("AccountSettingPhoneActivity.java", AccountSettingPhoneActivity.class);
        ajc$tjp_0 = factory.makeSJP("method-execution",
                factory.makeMethodSig("0", "getSMSCode", "com.mm.smartcity.ui.activity.AccountSettingPhoneActivity", "",
                "", "", "void"), 111);
        ajc$tjp_1 = factory.makeSJP("method-execution",
                factory.makeMethodSig("0", "save", "com.mm.smartcity.ui.activity.AccountSettingPhoneActivity", "", "",
                "", "void"), 219);
    }

    @Override
    public void finish() {
        super.finish();
    }

    @Override
    public void initView() {
        Eyes.setStatusBarLightMode(this,Color.WHITE);
        // A missing "type" extra yields 0, which matches no case below.
        type = getIntent().getIntExtra("type",0);
        title = getIntent().getStringExtra("title");
        tv_author.setText(title);
        switch (type) {
            case PHONE_MODIFY:
                ll_phone.setVisibility(View.VISIBLE);
                break;
            case NICKNAME_MODIFY:
                ll_nick.setVisibility(View.VISIBLE);
                break;
            // PASSWORD_MODIFY and PASSWORD_RESET show the same sections; they differ only in the
            // "reset" flag that save sends.
            case PASSWORD_MODIFY:
                ll_phone.setVisibility(View.VISIBLE);
                ll_password.setVisibility(View.VISIBLE);
                break;
            case PASSWORD_RESET:
                ll_phone.setVisibility(View.VISIBLE);
                ll_password.setVisibility(View.VISIBLE);
                break;
        }
    }

    @Override
    protected MinePresenter createPresenter() {
        // The presenter gets this activity as its IMineView, so its results come back through the
        // callbacks below.
        return new MinePresenter(this);
    }

    /**
     * Body of getSMSCode. Phone checks (empty, length 11) and the time guard come first. The
     * button is disabled before the request and the countdown starts at once, without waiting for
     * the reply. The timer first fires after 1000 ms and then every 1000 ms, so a full countdown
     * takes 60 ticks.
     */
    static final void getSMSCode_aroundBody0(AccountSettingPhoneActivity activity, JoinPoint point) {
        String phone = activity.et_phone.getText().toString().trim();
        if (!activity.checkPhone()) return;
        if (activity.time != 0) return;
        activity.btn_getCode.setEnabled(false);
        Map<String, String> map = new HashMap<>();
        map.put("phone", phone);
        activity.mPresenter.sendSMSCode(map);
        activity.timer = new Timer();
        activity.task = activity.getTask();
        activity.timer.schedule(activity.task, 1000, 1000);
    }

    @OnClick(R.id.btn_getCode)
    void getSMSCode() {
        try {
            // Packs this and the join point into the closure's state; AjcClosure1.run unpacks them
            // and calls getSMSCode_aroundBody0 when the aspect's around advice proceeds.
            JoinPoint point = Factory.makeJP(ajc$tjp_0, this, this);
            SingleClickAspect aspect = SingleClickAspect.aspectOf();
            Object[] args = {this, point};
            aspect.aroundJoinPoint(new AccountSettingPhoneActivity$AjcClosure1(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable thrown) {
            // Anything thrown by the advice or the body leaves here unchanged, checked or not.
            throw rethrow(thrown);
        }
    }

    /**
     * Timer tasks run on the timer's own thread, so each tick posts its work to the UI thread,
     * where time and the button are touched. Example: after the first tick time is 1 and the label
     * shows 59 seconds; at the 60th tick the countdown stops and the button is enabled again.
     */
    private TimerTask getTask() {
        return new TimerTask() {
            @Override
            public void run() {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        time = time + 1;
                        if (time >= 60) {
                            // Cancels the timer from inside its own tick, so no further ticks
                            // follow this one.
                            end();
                            btn_getCode.setEnabled(true);
                            btn_getCode.setText("验证码");
                            // Resetting time to 0 lets getSMSCode send a new code.
                            time = 0;
                        } else {
                            btn_getCode.setText((60 - time) + "秒");
                        }
                    }
                });
            }
        };
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the countdown so no more ticks are posted to views of a destroyed activity.
        end();
    }

    /**
     * Both are null when no countdown runs; getSMSCode sets them and end() clears them.
     */
    TimerTask task;
    Timer timer;

    @Override
    public void initData() {
        super.initData();
    }

    @Override
    public void onSendSMSCodeSuccess() {
        // Only confirms the send; the countdown has been running since the request.
        Toast.makeText(this, "验证码已发送!", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onGetAppVersionSuccess(Map map) {

    }

    @Override
    public void onUpdatePasswordSuccess() {
        Toast.makeText(getApplicationContext(), "密码修改成功", Toast.LENGTH_SHORT).show();
        // Finishes without setting a result, unlike the nickname and phone callbacks.
        finish();
    }

    @Override
    public void onUpdateNickNameSuccess() {
        Toast.makeText(getApplicationContext(), "修改成功", Toast.LENGTH_SHORT).show();
        // Reads the nickname again from the field; it is stored under "nick_name" but returned to
        // the caller under "nickname".
        String nickname = et_nick.getText().toString().trim();
        LattePreference.addCustomAppProfile("nick_name", nickname);
        Intent intent = new Intent();
        intent.putExtra("nickname", nickname);
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    public void onModifyBindPhoneSuccess() {
        Toast.makeText(getApplicationContext(), "修改成功", Toast.LENGTH_SHORT).show();
        Intent intent = new Intent();
        // Stores the new number locally and returns it to the caller under "phone" with RESULT_OK.
        LattePreference.addCustomAppProfile("phone", et_phone.getText().toString().trim());
        intent.putExtra("phone", et_phone.getText().toString().trim());
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    public void onUpdateSexSuccess() {

    }

    @Override
    public void onEditAvatarSuccess(String url) {
    }

    @Override
    public void onError() {
    }

    @Override
    public void cancelUserSuccess(String s) {
    }

    @Override
    public void onGetUploadTokenSuccess(String s) {
    }

    private void end() {
        // Both references are nulled after cancel, so calling end() twice (a final tick, then
        // onDestroy) does no harm.
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        if (task != null) {
            task.cancel();
            task = null;
        }
    }

    private boolean checkPhone() {
        // After trimming, only emptiness and length are tested: "138 0000" (8 characters) fails,
        // while any 11 characters pass.
        String phone = et_phone.getText().toString().trim();
        if ("".equals(phone)) {
            Toast.makeText(this, "请输入手机号码", Toast.LENGTH_SHORT).show();
            return false;
        }
        if (phone.length() != 11) {
            Toast.makeText(this, "手机号码必须为11位", Toast.LENGTH_SHORT).show();
            return false;
        }
        return true;
    }

    private boolean checkCode() {
        String code = et_code.getText().toString().trim();
        // Only checks that the code field is not empty; it does not check that a code was
        // requested on this screen.
        if (StringUtils.isNullOrEmpty(code)) {
            Toast.makeText(this, "请先获取验证码", Toast.LENGTH_SHORT).show();
            return false;
        }
        return true;
    }

    private boolean checkPassword() {
        // Both values are trimmed before comparing, so "abc" and "abc " match; an empty password
        // is rejected before the match test.
        String password = et_password.getText().toString().trim();
        String repassword = et_repassword.getText().toString().trim();
        if (StringUtils.isNullOrEmpty(password)) {
            Toast.makeText(this, "请输入新密码", Toast.LENGTH_SHORT).show();
            return false;
        }
        if (!password.equals(repassword)) {
            Toast.makeText(this, "两次密码输入不匹配", Toast.LENGTH_SHORT).show();
            return false;
        }
        return true;
    }

    /**
     * Body of save, branching on type. Each branch runs its checks in order and returns at the
     * first failure, so the user sees at most one toast. The loading view is shown only after all
     * checks pass.
     */
    static final void save_aroundBody2(AccountSettingPhoneActivity activity, JoinPoint point) {
        if (activity.type == PHONE_MODIFY) {
            String phone = activity.et_phone.getText().toString().trim();
            String code = activity.et_code.getText().toString().trim();
            if (!activity.checkPhone()) return;
            if (!activity.checkCode()) return;
            Map<String, String> map = new HashMap<>();
            map.put("phone", phone);
            map.put("code", code);
            LatteLoader.showLoading(activity);
            activity.mPresenter.modifyBindPhone(map);
        } else if (activity.type == NICKNAME_MODIFY) {
            String nick = activity.et_nick.getText().toString().trim();
            // Nicknames shorter than 2 characters are rejected here, before checkNick is asked.
            if (nick.length() < 2) {
                Toast.makeText(activity, "请输入昵称", Toast.LENGTH_SHORT).show();
                return;
            }
            if (!activity.checkNick(activity, nick)) return;
            Map<String, String> map = new HashMap<>();
            map.put("nickname", nick);
            LatteLoader.showLoading(activity);
            activity.mPresenter.updateNickName(map);
        } else if (activity.type == PASSWORD_MODIFY || activity.type == PASSWORD_RESET) {
            String phone = activity.et_phone.getText().toString().trim();
            String code = activity.et_code.getText().toString().trim();
            String password = activity.et_password.getText().toString().trim();
            if (!activity.checkPhone()) return;
            if (!activity.checkCode()) return;
            if (!activity.checkPassword()) return;
            Map<String, String> map = new HashMap<>();
            map.put("phone", phone);
            map.put("code", code);
            map.put("password", password);
            // The password request is the same in both modes except for this flag, "1" for a reset
            // and "0" for a change.
            if (activity.type == PASSWORD_RESET) {
                map.put("reset","1");
            } else {
                map.put("reset","0");
            }
            LatteLoader.showLoading(activity);
            activity.mPresenter.updatePassword(map);
        }
    }

    @SingleClick(1000)
    @OnClick(R.id.btn_add)
    void save() {
        try {
            JoinPoint point = Factory.makeJP(ajc$tjp_1, this, this);
            SingleClickAspect aspect = SingleClickAspect.aspectOf();
            Object[] args = {this, point};
            aspect.aroundJoinPoint(new AccountSettingPhoneActivity$AjcClosure3(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    @Override
    protected int provideContentViewId() {
        return R.layout.activity_account_setting_phone;
    }

    // rethrows a checked throwable without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // T is inferred as RuntimeException at the call, so Java accepts the throw without a
        // throws clause; the cast is erased at run time and the original throwable propagates. The
        // method never returns; its return type only lets callers write throw rethrow(...).
        throw (T) thrown;
    }
}
