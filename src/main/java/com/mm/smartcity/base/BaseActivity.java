/*
 * Shared base for screens. onCreate adds the activity to a static list, creates the presenter,
 * inflates and binds the layout and colours the status bar, then calls initView, initData and
 * initListener in that order. onDestroy detaches the presenter and removes the activity from the
 * list. Subclasses also get helpers: nickname checks, EventBus registration guarded against double
 * calls, closing every open activity, and a runtime-permission request whose result reaches one
 * PermissionListener through onRequestPermissionsResult.
 */
package com.mm.smartcity.base;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import butterknife.ButterKnife;

import com.mm.smartcity.R;
import com.mm.smartcity.listener.PermissionListener;
import com.mm.smartcity.utils.LattePreference;
import com.mm.smartcity.utils.UIUtils;
import com.mm.uikit.statusbar.Eyes;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.regex.Pattern;

/**
 * Activity基类：创建Presenter、绑定视图、设置状态栏，再依次调用initView、initData、initListener
 */
public abstract class BaseActivity<P extends BasePresenter> extends AppCompatActivity {

    //打开中的Activity，exitApp时全部关闭
    private static final List<Activity> sActivities = new LinkedList<>();
    /**
     * Marks permission results started by requestRuntimePermission; results with any other request
     * code are ignored.
     */
    private static final int REQUEST_RUNTIME_PERMISSION = 0x5A1;
    /**
     * Matches one listed ASCII or full-width punctuation character, or a newline, carriage return
     * or tab.
     */
    private static final Pattern SPECIAL_CHAR = Pattern.compile(
            "[`~!@#$%^&*()+=|{}':;,\\[\\].<>/?！￥…（）—【】‘；：”“’。，、？]|\n|\r|\t");

    public P mPresenter;
    private PermissionListener mPermissionListener;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        sActivities.add(this);
        // The presenter exists before setContentView and the hooks run, so initView and initData
        // can already use it.
        mPresenter = createPresenter();
        setContentView(provideContentViewId());
        // Binding needs the layout set first, and it runs before initView so the hooks see the
        // bound fields.
        ButterKnife.bind(this);
        setStatusBar();
        initView();
        initData();
        initListener();
    }

    private void setStatusBar() {
        int color = ContextCompat.getColor(this, getStatusBarColor());
        if (isUseBlackFontWithStatusBar()) {
            Eyes.setStatusBarLightMode(this, color);
        } else {
            Eyes.setStatusBarColor(this, color);
        }
    }

    protected abstract P createPresenter();

    protected abstract int provideContentViewId();

    public void initView() {
    }

    public void initData() {
    }

    public void initListener() {
    }

    /**
     * 状态栏颜色，返回颜色资源id
     */
    protected int getStatusBarColor() {
        return R.color.colorPrimary;
    }

    //白色状态栏配黑色字体
    protected boolean isUseBlackFontWithStatusBar() {
        // A subclass that only overrides getStatusBarColor to return R.color.white gets dark
        // status-bar text without also overriding this method.
        return getStatusBarColor() == R.color.white;
    }

    protected Boolean checkLoginStatus() {
        return LattePreference.getAppFlag("loginStatus");
    }

    protected Boolean checkNick(Context context, String nick) {
        // Length counts UTF-16 chars: "a" (length 1) fails here with the length toast, and a
        // 16-char name passes on to the special-character check.
        if (nick.length() < 2 || nick.length() > 16) {
            UIUtils.showToast("昵称不合法，昵称长度应为2-8个汉字或16个字符以内");
            return false;
        }
        if (isSpecialChar(nick)) {
            UIUtils.showToast("昵称不合法，您所填写的昵称包含特殊字符");
            return false;
        }
        return true;
    }

    protected boolean isSpecialChar(String str) {
        // find() rather than matches(), so one match anywhere rejects the whole string; for
        // example "abc!" counts as special.
        return SPECIAL_CHAR.matcher(str).find();
    }

    //关闭所有打开的页面
    public void exitApp() {
        // Loops over a copy, so the list can change while the loop runs (activities remove
        // themselves in onDestroy) without disturbing it.
        for (Activity activity : new ArrayList<>(sActivities)) {
            activity.finish();
        }
    }

    public void registerEventBus(Object subscriber) {
        if (!EventBus.getDefault().isRegistered(subscriber)) {
            EventBus.getDefault().register(subscriber);
        }
    }

    public void unregisterEventBus(Object subscriber) {
        if (EventBus.getDefault().isRegistered(subscriber)) {
            EventBus.getDefault().unregister(subscriber);
        }
    }

    /**
     * 申请运行时权限，结果回调给listener
     */
    public void requestRuntimePermission(String[] permissions, PermissionListener listener) {
        // Only the latest listener is kept, so a second request made before the first result
        // arrives replaces the first listener.
        mPermissionListener = listener;
        List<String> needed = new ArrayList<>();
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(this, permission) != PackageManager.PERMISSION_GRANTED) {
                needed.add(permission);
            }
        }
        // When everything is already granted, the listener is called right away and no system
        // dialog is shown.
        if (needed.isEmpty()) {
            listener.onGranted();
        } else {
            ActivityCompat.requestPermissions(this, needed.toArray(new String[0]), REQUEST_RUNTIME_PERMISSION);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode != REQUEST_RUNTIME_PERMISSION || mPermissionListener == null) {
            return;
        }
        // permissions and grantResults are parallel arrays. For permissions [A, B] with results
        // [granted, denied], onDenied receives [B].
        List<String> denied = new ArrayList<>();
        for (int i = 0; i < grantResults.length; i++) {
            if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                denied.add(permissions[i]);
            }
        }
        if (denied.isEmpty()) {
            mPermissionListener.onGranted();
        } else {
            mPermissionListener.onDenied(denied);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Detaching drops the view reference and cancels pending requests, so their callbacks do
        // not reach a destroyed screen.
        if (mPresenter != null) {
            mPresenter.detachView();
        }
        ButterKnife.unbind(this);
        sActivities.remove(this);
    }
}
