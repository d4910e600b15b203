/*
 * Runs the registration screen: the user enters phone, nickname, SMS code and a password twice,
 * and the entries are checked live and again on each button press before LoginPresenter gets a
 * request map. Each click method builds a join point and hands SingleClickAspect a closure, and
 * the aspect decides whether the matching static aroundBody method, which holds the real logic,
 * runs. The SMS button starts a 60-tick countdown whose state (timer, task, time) is shared by
 * getSMSCode_aroundBody4, getTask and end. The ILoginView callbacks stop the countdown on SMS
 * errors and, on registration success, hand phone and password back as the activity result.
 */
package com.mm.smartcity.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.OnClick;

import cn.leo.click.SingleClick;
import cn.leo.click.SingleClickAspect;

import com.google.android.material.textfield.TextInputLayout;
import com.mm.smartcity.R;
import com.mm.smartcity.base.BaseActivity;
import com.mm.smartcity.presenter.LoginPresenter;
import com.mm.smartcity.presenter.view.ILoginView;
import com.mm.smartcity.utils.APPUtils;
import com.mm.smartcity.utils.RegexUtils;
import com.mm.smartcity.utils.ToastUtil;

import java.util.HashMap;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class RegisterActivity extends BaseActivity<LoginPresenter>  implements ILoginView{
    /**
     * Filled once by ajc$preClinit: tjp_0 goes with register, tjp_1 with back, tjp_2 with
     * getSMSCode.
     */
    private static JoinPoint.StaticPart ajc$tjp_0 = null;
    private static JoinPoint.StaticPart ajc$tjp_1 = null;
    private static JoinPoint.StaticPart ajc$tjp_2 = null;
    @Bind(R.id.ti_phone)
    TextInputLayout ti_phone;
    @Bind(R.id.ti_nickName)
    TextInputLayout ti_nickName;
    @Bind(R.id.ti_security)
    TextInputLayout ti_security;
    @Bind(R.id.ti_register_password)
    TextInputLayout ti_register_password;
    @Bind(R.id.ti_register_confirmPwd)
    TextInputLayout ti_register_confirmPwd;
    @Bind(R.id.et_register_phone)
    EditText et_register_phone;
    @Bind(R.id.et_register_password)
    TextView et_register_password;
    @Bind(R.id.et_register_confirmPwd)
    TextView et_register_confirmPwd;
    @Bind(R.id.et_security)
    TextView et_security;
    @Bind(R.id.et_register_nickName)
    TextView et_register_nickName;
    @Bind(R.id.btn_code)
    TextView btn_code;
    @Bind(R.id.tv_time)
    TextView tv_time;
    @Bind(R.id.ll_code_time)
    LinearLayout ll_code_time;

    float mHeight, mWidth;
    /**
     * Counts countdown ticks. A value of 0 means no countdown is running; getSMSCode_aroundBody4
     * checks this before starting another timer, and end resets it to 0.
     */
    private int time = 0;
    /**
     * Timer and task exist only while a countdown runs: getSMSCode_aroundBody4 creates them, and
     * end cancels both and sets them to null.
     */
    Timer timer;
    TimerTask task;

    static {
        // Runs at class load, so the descriptors are set before any click method passes them to
        // Factory.makeJP.
        ajc$preClinit();
    }

    // Join point descriptors for the click-throttling aspect
    private static void ajc$preClinit() {
        Factory factory = new Factory("RegisterActivity.java", RegisterActivity.class);
        ajc$tjp_0 = factory.makeSJP("method-execution",
                factory.makeMethodSig("0", "register", "com.mm.smartcity.ui.activity.RegisterActivity", "", "", "",
                "void"), 111);
        ajc$tjp_1 = factory.makeSJP("method-execution",
                factory.makeMethodSig("0", "back", "com.mm.smartcity.ui.activity.RegisterActivity", "", "", "", "void"),
                149);
        ajc$tjp_2 = factory.makeSJP("method-execution",
                factory.makeMethodSig("0", "getSMSCode", "com.mm.smartcity.ui.activity.RegisterActivity", "", "", "",
                "void"), 198);
    }

    /**
     * Real body of back, reached only when the aspect proceeds with the click.
     */
    static final void back_aroundBody2(RegisterActivity activity, JoinPoint point) {
        activity.finish();
    }

    @SingleClick(1000)
    @OnClick(R.id.iv_back)
    void back() {
        try {
            // The activity is passed as both this and target. The array order, activity then join
            // point, is what the closure's run method reads back as state[0] and state[1].
            JoinPoint point = Factory.makeJP(ajc$tjp_1, this, this);
            SingleClickAspect aspect = SingleClickAspect.aspectOf();
            Object[] args = {this, point};
            aspect.aroundJoinPoint(new RegisterActivity$AjcClosure3(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable thrown) {
            // Anything thrown inside the aspect or the body, checked or not, leaves here unchanged
            // through rethrow.
            throw rethrow(thrown);
        }
    }

    /**
     * Real body of register. If any of the five inputs is empty, it shows a toast and sends
     * nothing. The password comparison is exact, so "abc " against "abc" fails. The phone is taken
     * untrimmed here, unlike in getSMSCode_aroundBody4.
     */
    static final void register_aroundBody0(RegisterActivity activity, JoinPoint point) {
        String phone = activity.et_register_phone.getText().toString();
        String password = activity.et_register_password.getText().toString();
        String confirmPassword = activity.et_register_confirmPwd.getText().toString();
        String code = activity.et_security.getText().toString();
        String nick = activity.et_register_nickName.getText().toString();
        if (phone.isEmpty() || password.isEmpty()|| confirmPassword.isEmpty()|| code.isEmpty()|| nick.isEmpty()) {
            Toast.makeText(activity, "请输入完整信息", Toast.LENGTH_SHORT).show();
        } else {
            if (!confirmPassword.equals(password)) {
                Toast.makeText(activity, "两次密码输入不正确！", Toast.LENGTH_SHORT).show();
                return;
            }
            // The keys phone, code, password, nickName and serialnumber form the request;
            // serialnumber is the value of APPUtils.getUniquePseudoID(), not user input.
            Map<String, String> postData = new HashMap<>();
            postData.put("phone", phone);
            postData.put("code", code);
            postData.put("password", password);
            postData.put("nickName", nick);
            postData.put("serialnumber", APPUtils.getUniquePseudoID());
            activity.mPresenter.register(postData);
        }
    }

    @SingleClick(1000)
    @OnClick(R.id.main_btn_login)
    void register() {
        try {
            // Same pattern as back: the closure lets SingleClickAspect decide whether
            // register_aroundBody0 runs for this click.
            JoinPoint point = Factory.makeJP(ajc$tjp_0, this, this);
            SingleClickAspect aspect = SingleClickAspect.aspectOf();
            Object[] args = {this, point};
            aspect.aroundJoinPoint(new RegisterActivity$AjcClosure1(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    @Override
    protected LoginPresenter createPresenter() {
        return new LoginPresenter(this);
    }

    @Override
    protected int provideContentViewId() {
        return R.layout.activity_register;
    }

    @Override
    public void initView() {
        super.initView();

    }

    @Override
    public void initListener() {
        super.initListener();
        et_register_phone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                // Re-checked on every edit: the error on ti_phone shows while the text fails
                // RegexUtils.isMobileSimple and clears once it passes.
                if (!RegexUtils.isMobileSimple(charSequence)) {
                    ti_phone.setError("手机号格式不正确");
                    ti_phone.setErrorEnabled(true);
                } else {
                    ti_phone.setErrorEnabled(false);
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
        et_register_nickName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence nick, int start, int before, int count) {
                // Concatenating with an empty string turns the CharSequence into a String, so the
                // nickname error updates on every keystroke.
                checkNick(getApplicationContext(), nick + "");
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
    }

    //检测昵称
    @Override
    protected Boolean checkNick(Context context, String nick) {
        // Length is counted in chars, so a 1- or 17-character name fails here, while 2 to 16
        // characters go on to the base class's isSpecialChar check. On failure the error stays
        // visible and false is returned, which getSMSCode_aroundBody4 uses to abort.
        if (nick.length() < 2 || nick.length() > 16) {
            ti_nickName.setError("昵称不合法，昵称长度应为2-8个汉字或16个字符以内");
            ti_nickName.setErrorEnabled(true);
            return false;
        }

        if (isSpecialChar(nick)) {
            ti_nickName.setError("昵称不合法，您所填写的昵称包含特殊字符");
            ti_nickName.setErrorEnabled(true);
            return false;
        }
        ti_nickName.setErrorEnabled(false);
        return true;
    }

    @Override
    protected int getStatusBarColor() {
        return R.color.white;
    }

    /**
     * Real body of getSMSCode. Checks run in order and stop at the first failure: empty phone,
     * phone not 11 chars after trimming, empty nickname, then checkNick. For example, "
     * 12345678901 " trims to 11 chars and passes, while "1234567890" is stopped with an error on
     * ti_phone and no toast.
     */
    static final void getSMSCode_aroundBody4(RegisterActivity activity, JoinPoint point) {
        String phone = activity.et_register_phone.getText().toString().trim();
        String nickName = activity.et_register_nickName.getText().toString();
        if ("".equals(phone)) {
            Toast.makeText(activity, "请输入手机号码", Toast.LENGTH_SHORT).show();
            activity.ti_phone.setError("手机号码不能为空");
            activity.ti_phone.setErrorEnabled(true);
            return;
        } else if (phone.length() != 11) {
            activity.ti_phone.setError("手机号码不正确");
            activity.ti_phone.setErrorEnabled(true);
            return;
        } else if ("".equals(nickName)) {
            ToastUtil.showToast(activity, "请填写您的昵称，昵称应为8个汉字以下，并不包含特殊字符");
            return;
        } else if (!activity.checkNick(activity, nickName)) {
            return;
        } else {
            Map<String, String> postData = new HashMap<>();
            postData.put("phone", phone);
            // Sending comes before the time check, so it happens even when a countdown is already
            // running; only the timer start is skipped then.
            activity.mPresenter.sendSMSCode(postData);
            if (activity.time != 0) return;
            activity.ll_code_time.setVisibility(View.VISIBLE);
            activity.btn_code.setVisibility(View.GONE);
            activity.timer = new Timer();
            activity.task = activity.getTask();
            // The first tick comes after one second, then one per second, so with the 60-tick
            // limit in getTask the countdown view stays up for about a minute.
            activity.timer.schedule(activity.task, 1000, 1000);
        }
    }

    @SingleClick(1000)
    @OnClick(R.id.btn_code)
    void getSMSCode() {
        try {
            JoinPoint point = Factory.makeJP(ajc$tjp_2, this, this);
            SingleClickAspect aspect = SingleClickAspect.aspectOf();
            Object[] args = {this, point};
            aspect.aroundJoinPoint(new RegisterActivity$AjcClosure5(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    /**
     * Timer runs the task on its own thread, so each tick posts to the UI thread, where time and
     * the views change. Tick 1 sets time to 1 and shows 59, and tick 59 shows 1. Tick 60 calls
     * end, which cancels the timer, resets time and swaps the views back.
     */
    private TimerTask getTask() {
        return new TimerTask() {
            @Override
            public void run() {
                runOnUiThread(
                        new Runnable() {
                            @Override
                            public void run() {
                                time++;
                                if (time >= 60) {
                                    end();
                                    // These repeat what end has just done and leave the same
                                    // state.
                                    ll_code_time.setVisibility(View.GONE);
                                    btn_code.setVisibility(View.VISIBLE);
                                    time = 0;
                                } else {
                                    tv_time.setText(String.valueOf((60 - time)));
                                }
                            }
                        });
            }
        };
    }

    @Override
    public void onLoginSuccess(Map map) {

    }

    @Override
    public void onRegisterSuccess() {
        // The intent only carries data back through setResult: the screen that started this one
        // receives result code 1 with phone and password extras after finish.
        Intent result = new Intent(this, LoginActivity.class);
        String phone = et_register_phone.getText().toString();
        result.putExtra("password", et_register_password.getText().toString());
        result.putExtra("phone", phone);
        setResult(1, result);
        finish();
    }

    @Override
    public void onSendSMSCodeSuccess() {

    }

    @Override
    public void onError() {
        ToastUtil.showToast(this, getString(R.string.uikit_tip_net_error));
    }

    @Override
    public void onSendSmsCodeError() {
        // Stops the countdown, so the code button reappears and another request can be made.
        end();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling here stops the timer from posting more ticks once the screen is destroyed.
        end();
    }

    /**
     * Works whether or not a countdown is running: the null checks skip cancelling, and time and
     * both views are reset either way.
     */
    private void end() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        if (task != null) {
            task.cancel();
            task = null;
        }
        time = 0;
        ll_code_time.setVisibility(View.GONE);
        btn_code.setVisibility(View.VISIBLE);
    }

    /**
     * The cast to the erased type T lets any throwable, checked or not, pass out unchanged without
     * a throws clause. The return type lets callers write "throw rethrow(...)" so the compiler
     * sees the branch end.
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
