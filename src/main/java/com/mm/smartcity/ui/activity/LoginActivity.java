/*
 * Login screen that reads a phone number and password, rejects blank input, and passes both to
 * LoginPresenter as a map. The presenter answers through the ILoginView callbacks. On success,
 * onLoginSuccess posts a sticky LoginSuccessEvent, saves the user fields and tokens to
 * LattePreference, gives the tokens to Latte's configurator, sets result 199 and finishes. The
 * screen also links to registration, where result code 1 refills the phone field, to password
 * reset, and to the agreement page through clickable spans in the bottom text.
 */
package com.mm.smartcity.ui.activity;

import android.content.Intent;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;

import butterknife.Bind;
import butterknife.OnClick;

import cn.leo.click.SingleClick;

import com.alibaba.fastjson.JSON;
import com.bigkoo.alertview.AlertView;
import com.mm.smartcity.R;
import com.mm.smartcity.app.Latte;
import com.mm.smartcity.base.BaseActivity;
import com.mm.smartcity.model.event.LoginSuccessEvent;
import com.mm.smartcity.presenter.LoginPresenter;
import com.mm.smartcity.presenter.view.ILoginView;
import com.mm.smartcity.utils.LattePreference;
import com.mm.smartcity.utils.SyncNetUtils;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class LoginActivity extends BaseActivity<LoginPresenter> implements ILoginView {
    @Bind(R.id.main_btn_login)
    TextView mBtnLogin;

    private AlertView mDeleteAlertView;

    @Bind(R.id.et_phone)
    TextView et_phone;
    @Bind(R.id.et_password)
    TextView et_password;

    LoginSuccessEvent loginSuccessEvent = new LoginSuccessEvent();
    float mWidth, mHeight;

    @OnClick(R.id.main_btn_login)
    void login() {

        mWidth = mBtnLogin.getMeasuredWidth();
        mHeight = mBtnLogin.getMeasuredHeight();
        final String phone = et_phone.getText().toString().trim();
        final String password = et_password.getText().toString().trim();

        // Both inputs are trimmed before the check, so whitespace-only input such as "   " becomes
        // "" and shows the prompt instead of reaching the presenter.
        if ("".equals(phone)) {
            Toast.makeText(LoginActivity.this, "请输入手机号码", Toast.LENGTH_SHORT).show();
            return;
        }
        if ("".equals(password)) {
            Toast.makeText(LoginActivity.this, "请输入登陆密码", Toast.LENGTH_SHORT).show();
            return;
        }
        Map<String, String> params = new HashMap<>();
        params.put("phone", phone);
        params.put("password", et_password.getText().toString());

        // The outcome arrives later through onLoginSuccess or onError, not as a return value.
        mPresenter.login(params);

    }

    @OnClick(R.id.to_register)
    void toRegister() {
        Intent intent = new Intent(this, RegisterActivity.class);
        // Request code 1 is sent, but onActivityResult branches on the result code.
        startActivityForResult(intent,1);
    }

    @SingleClick(1000)
    @OnClick(R.id.iv_back)
    void back() {
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A result code of 1 is treated as a finished registration, and the returned "phone" extra
        // is copied into the phone field so only the password is left to type.
        if(resultCode==1){
            Toast.makeText(this, "注册成功,请登录!", Toast.LENGTH_SHORT).show();
            String phone = data.getStringExtra("phone");
            et_phone.setText(phone);
        }
    }

    @Override
    protected LoginPresenter createPresenter() {
        return new LoginPresenter(this);
    }

    @Override
    public void onSendSMSCodeSuccess() {

    }

    @Override
    public void onSendSmsCodeError() {

    }

    @Override
    public void onError() {
        // The screen stays open after a network error, so the user can press login again.
        Toast.makeText(this, R.string.uikit_tip_net_error, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onLoginSuccess(Map map) {
        // The event is posted before the preferences are written, and the same LoginSuccessEvent
        // instance is reused on every successful login.
        postLoginSuccessEvent();

        String sex = (String) map.get("sex");

        // A missing "sex" entry is stored as an empty string rather than null.
        if (sex == null)
            sex = "";

        String userImage = (String) map.get("user_image");

        // Each value is cast to String, so a non-String entry in the response map would throw
        // ClassCastException here.
        LattePreference.setAppFlag("loginStatus", true);//登陆标志
        LattePreference.setAppInfo("user_image", userImage);//用户头像
        LattePreference.setAppInfo("userId", (String) map.get("id"));//用户id
        LattePreference.setAppInfo("user_name", (String) map.get("user_name"));//用户名
        LattePreference.setAppInfo("is_binding", (String) map.get("is_binding"));
        LattePreference.setAppInfo("nick_name", (String) map.get("nick_name"));//用户昵称
        LattePreference.setAppInfo("status", (String) map.get("status"));//用户状态
        LattePreference.setAppInfo("accessToken", (String) map.get("accessToken"));//accessToken
        LattePreference.setAppInfo("refreshToken", (String) map.get("refreshToken"));//refreshToken
        LattePreference.setAppInfo("sex", sex);
        LattePreference.setAppInfo("phone", (String) map.get("tel"));
        SyncNetUtils.getShopCore((String) map.get("tel"));
        // The password entry is removed before the map is serialized, so the JSON stored under
        // "userInfo" leaves it out. This also changes the map the presenter passed in.
        map.remove("password");
        LattePreference.setAppInfo("userInfo", JSON.toJSONString(map));
        // The tokens are set on Latte's shared configurator, so requests made after this one can
        // read them.
        Latte.getConfigurator()
                .withAuthorization((String) map.get("accessToken"));
        Latte.getConfigurator()
                .withRefreshToken((String) map.get("refreshToken"));

        Toast.makeText(LoginActivity.this, "登陆成功", Toast.LENGTH_SHORT).show();
        // Result 199 tells the calling screen that login succeeded; it is set before finish so it
        // is delivered.
        setResult(199);
        SyncNetUtils.shopLogin((String) map.get("tel"));
        finish();
    }

    @OnClick(R.id.tv_forgetPassword)
    void forgetPassword() {
        Intent intent = new Intent(this, AccountSettingPhoneActivity.class);
        intent.putExtra("type", AccountSettingPhoneActivity.PASSWORD_RESET);
        intent.putExtra("title", "重置密码");
        startActivity(intent);
    }

    @Override
    protected int provideContentViewId() {
        return R.layout.activity_login;
    }

    @Override
    public void initView() {
        // The status bar is set to white before the base class runs its own view setup.
        getWindow().setStatusBarColor(Color.WHITE);
        super.initView();
        TextView tv_bottom = (TextView) findViewById(R.id.tv_bottom);
        SpannableStringBuilder spannable = new SpannableStringBuilder();
        // The span offsets below index into this exact string, so any change to the text needs new
        // offsets.
        spannable.append("登录注册即代表阅读并同意服务协议、隐私政策");

        ClickableSpan agreement = new ClickableSpan() {
            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                ds.setColor(Color.parseColor("#0091FF"));
                ds.setUnderlineText(true);
            }

            @Override
            public void onClick(View widget) {
                // Both spans open the same YInsiWebView with no extras.
                Intent intent = new Intent(LoginActivity.this, YInsiWebView.class);
                startActivity(intent);
            }
        };
        ClickableSpan policy = new ClickableSpan() {
            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                ds.setColor(Color.parseColor("#0091FF"));
                ds.setUnderlineText(true);
            }

            @Override
            public void onClick(View widget) {
                Intent intent = new Intent(LoginActivity.this, YInsiWebView.class);
                startActivity(intent);
            }
        };
        // Indices 12 to 15 cover 服务协议 and 17 to 20 cover 隐私政策, so the 、 at index 16 stays plain.
        // The exclusive flags keep text inserted at either edge out of the links.
        spannable.setSpan(agreement, 12, 16, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannable.setSpan(policy, 17, 21, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        tv_bottom.setText(spannable);
        // Without LinkMovementMethod the TextView does not send touches to the ClickableSpan
        // onClick methods.
        tv_bottom.setMovementMethod(LinkMovementMethod.getInstance());
        tv_bottom.setText(spannable);
    }

    @Override
    public void onRegisterSuccess() {
    }

    /**
     * A sticky post keeps the event in EventBus, so subscribers that register after this activity
     * finishes still receive it.
     */
    void postLoginSuccessEvent() {
        EventBus.getDefault().postSticky(loginSuccessEvent);
    }
}
