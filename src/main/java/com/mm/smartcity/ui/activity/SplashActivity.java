/*
 * Splash screen that branches on the stored "FIRST" flag. When the flag is false, it shows a
 * non-cancelable dialog whose text links to the agreement and policy spans, and agreeing sets the
 * flag and opens MainActivity. When the flag is true, it waits 3000 ms and then opens
 * MainActivity. Every route to MainActivity finishes this activity, so Back does not return to the
 * splash.
 */
package com.mm.smartcity.ui.activity;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.SpannableStringBuilder;
import android.text.method.LinkMovementMethod;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.bigkoo.alertview.OnItemClickListener;
import com.mm.smartcity.R;
import com.mm.smartcity.base.BaseActivity;
import com.mm.smartcity.base.BasePresenter;
import com.mm.smartcity.utils.AlertView;
import com.mm.smartcity.utils.LattePreference;
import com.mm.smartcity.utils.UIUtils;
import com.mm.uikit.statusbar.Eyes;

/**
 * 开始界面
 */
public class SplashActivity extends BaseActivity implements OnItemClickListener {

    AlertView mAlertView;
    /**
     * Created in startDialog and dismissed by enterApp, which is only reachable from that dialog's
     * agree button.
     */
    AlertDialog dialog;

    @Override
    protected int provideContentViewId() {
        return R.layout.activity_splash;
    }

    @Override
    public void initView() {
        Eyes.translucentStatusBar(this,false);
        // false means the agreement has not been accepted yet; enterApp and onItemClick are what
        // set it to true.
        Boolean first = LattePreference.getAppFlag("FIRST");

        //判断是否是第一次开启应用
        if (!first) {
            //如果是第一次启动，则先显示隐私协议对话框
            startDialog();
        } else {
            //如果不是第一次启动app，则正常显示启动屏
            UIUtils.postTaskDelay(new Runnable() {

                @Override
                public void run() {
                    startActivity(new Intent(SplashActivity.this, MainActivity.class));
                    // finish removes the splash from the back stack after launching MainActivity.
                    finish();
                }
            }, 3000);
        }
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    private void playVideoView() {
    }

    @Override
    public void onItemClick(Object o, int position) {
        if (position == 0) {
            exitApp();//退出app
        }else if (position == 1) {
            //设置程序已经完成初次启动
            LattePreference.setAppFlag("FIRST", true);
            UIUtils.postTaskDelay(new Runnable() {

                @Override
                public void run() {
                    startActivity(new Intent(SplashActivity.this, MainActivity.class));
                    finish();
                }
            }, 1000);
        }
    }

    //点击实现跳链接
    private void startDialog() {
        dialog = new AlertDialog.Builder(SplashActivity.this).create();
        // The dialog is shown before its window content is replaced, because AlertDialog installs
        // its own layout on first show and would overwrite an earlier setContentView.
        dialog.show();
        // Back and outside taps cannot close it, so the user must choose cancel or agree.
        dialog.setCancelable(false);
        Window window = dialog.getWindow();
        if (window != null) {
            window.setContentView(R.layout.dialog_intimate);
            window.setGravity(Gravity.CENTER);
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            WindowManager.LayoutParams params = window.getAttributes();
            params.width = WindowManager.LayoutParams.MATCH_PARENT;
            // Assigning rather than adding replaces every existing window flag with dim-behind
            // alone, and 0.5f dims the screen behind by half.
            params.flags = WindowManager.LayoutParams.FLAG_DIM_BEHIND;
            params.dimAmount = 0.5f;
            window.setAttributes(params);
            final TextView content = window.findViewById(R.id.tv_1);
            TextView cancel = window.findViewById(R.id.tv_cancel);
            TextView agree = window.findViewById(R.id.tv_agree);
            cancel.setOnClickListener(view-> startFinish());
            agree.setOnClickListener(v-> enterApp());

            String s = "请您务必审慎阅读、充分理解\"服务协议\"和\"隐私政策\"各条款，包括但不限于：为了向你提供消息通知、内容分享等服务，我们需要收集你的设备信息、操作日志等个人信息。你可以在\"设置\"中查看、变更、删除个人信息并管理你的授权。\n" +
                    "你可阅读《服务协议》和《隐私政策》了解详细信息。如你同意，请点击\"同意\"开始接受我们的服务。";
            content.setText(s);
            SpannableStringBuilder builder = new SpannableStringBuilder();
            builder.append(s);
            // 《服务协议》 and 《隐私政策》 are 6 characters each, brackets included
            int start = builder.toString().indexOf("《");
            // indexOf finds the first 《, which opens 《服务协议》; the span end is exclusive, so
            // start..start+6 covers the bracketed title exactly.
            builder.setSpan(new ServiceAgreementSpan(SplashActivity.this), start, start + 6, 0);
            // lastIndexOf picks the second 《, which opens 《隐私政策》, the last bracket in the text.
            int policyStart = builder.toString().lastIndexOf("《");
            builder.setSpan(new PrivacyPolicySpan(SplashActivity.this), policyStart, policyStart + 6, 0);
            // Without LinkMovementMethod the TextView would not pass taps to the ClickableSpans.
            content.setMovementMethod(LinkMovementMethod.getInstance());
            content.setText(builder, TextView.BufferType.SPANNABLE);
        }
    }

    private void enterApp() {
        // Storing the flag first means the next launch takes the 3000 ms path instead of this
        // dialog.
        LattePreference.setAppFlag("FIRST", true);
        // The dialog is dismissed before finish so its window does not outlive the activity.
        dialog.dismiss();
        startActivity(new Intent(this, MainActivity.class));
        finish();
    }

    private void startFinish() {
        exitApp();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

}
