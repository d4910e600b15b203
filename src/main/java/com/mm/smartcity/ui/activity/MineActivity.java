/*
 * Profile page. onResume redraws the header from LattePreference: the stored nickname, round
 * avatar and exit row when logged in, otherwise a log-in prompt. Each @OnClick handler builds a
 * closure holding the activity and its JoinPoint and gives it to around, which passes it to
 * SingleClickAspect; the matching static _aroundBody method holds the actual action. Actions that
 * need a session go through loggedIn, which opens LoginActivity when the user is logged out, and
 * shop links go through openShop. The version row asks MinePresenter for the latest version, and
 * onGetAppVersionSuccess compares it with the installed one.
 */
package com.mm.smartcity.ui.activity;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import cn.leo.click.SingleClick;
import cn.leo.click.SingleClickAspect;

import com.mm.smartcity.R;
import com.mm.smartcity.api.ApiService;
import com.mm.smartcity.app.Latte;
import com.mm.smartcity.base.BaseActivity;
import com.mm.smartcity.presenter.MinePresenter;
import com.mm.smartcity.presenter.view.IMineView;
import com.mm.smartcity.utils.GlideUtils;
import com.mm.smartcity.utils.LattePreference;
import com.mm.smartcity.utils.ToastUtil;

import java.util.Map;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.reflect.Factory;

/**
 * The "mine" page: the logged-in user's header (or a log-in prompt), the app version, and links
 * to settings, houses, reports, shop pages and the agreement pages.
 */
public class MineActivity extends BaseActivity<MinePresenter> implements IMineView {
    /**
     * Handler names in the order the closures number their bodies: ajc$tjp[i] belongs to
     * MineActivity$AjcClosure(2i+1) and to body <name>_aroundBody(2i).
     */
    private static final String[] HANDLERS = {"exitLogin", "editAvatar", "toLogin", "backUp", "toMyHouse",
            "checkVersion", "settting", "sign", "myPoints", "myOrders", "myJiaju", "myActivity", "myVoute",
            "myModifyReport", "myProList", "rl_callBack", "toServiceItem", "toYinSiItem"};
    /**
     * Sized from HANDLERS, so a new handler needs its name there before jp(i) can index its entry.
     */
    private static final JoinPoint.StaticPart[] ajc$tjp = new JoinPoint.StaticPart[HANDLERS.length];
    /**
     * No onActivityResult handles these codes on this page; the header is refreshed by onResume
     * when the user returns.
     */
    static final int REQ_LOGIN = 1;
    static final int REQ_SETTING = 2;

    @Bind(R.id.tv_name)
    TextView mNickName;
    @Bind(R.id.my_avatar)
    ImageView mAvatar;
    @Bind(R.id.tv_version)
    TextView tv_version;
    @Bind(R.id.rv_exit)
    View mExit;

    static {
        // Fills ajc$tjp; its entries are null until then, and every jp(i) call reads them.
        ajc$preClinit();
    }

    private static void ajc$preClinit() {
        Factory factory = new Factory("MineActivity.java", MineActivity.class);
        for (int i = 0; i < HANDLERS.length; i++) {
            // Each entry describes a method-execution join point on the void method of this class
            // named HANDLERS[i].
            ajc$tjp[i] = factory.makeSJP("method-execution", factory.makeMethodSig("0", HANDLERS[i],
                    "com.mm.smartcity.ui.activity.MineActivity", "", "", "", "void"), 0);
        }
    }

    @Override
    protected MinePresenter createPresenter() {
        return new MinePresenter(this);
    }

    @Override
    protected int provideContentViewId() {
        return R.layout.activity_mine;
    }

    @Override
    public void initView() {
        super.initView();
        // The label is "V" followed by the installed versionName; onGetAppVersionSuccess compares
        // against this exact text.
        try {
            tv_version.setText("V" + getPackageManager().getPackageInfo(getPackageName(), 0).versionName);
        } catch (PackageManager.NameNotFoundException e) {
            // If the package lookup fails the label stays empty, so any version the server reports
            // then counts as new.
            tv_version.setText("");
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Login and settings (nickname, avatar, cancel) change the header.
        showUser();
    }

    private void showUser() {
        // Read from preferences rather than from the presenter, so a login or logout made on
        // another screen shows as soon as this page resumes.
        if (LattePreference.getAppFlag("loginStatus")) {
            mNickName.setText(LattePreference.getAppProfile("nick_name"));
            GlideUtils.loadRound(this, LattePreference.getAppProfile("user_image"), mAvatar, R.drawable.default_avatar);
            mExit.setVisibility(View.VISIBLE);
        } else {
            mNickName.setText("点击登录");
            mAvatar.setImageResource(R.drawable.default_avatar);
            mExit.setVisibility(View.GONE);
        }
    }

    /** Runs the woven handler body through the single-click aspect. */
    private static void around(AroundClosure closure) {
        try {
            // linkClosureAndJoinPoint ties the closure to its JoinPoint before the aspect receives
            // it; the numeric argument is passed through unchanged.
            SingleClickAspect.aspectOf().aroundJoinPoint(closure.linkClosureAndJoinPoint(69648));
        } catch (Throwable thrown) {
            // Any Throwable, checked ones included, is thrown again through rethrow without
            // wrapping, so callers see the original exception type.
            throw rethrow(thrown);
        }
    }

    private JoinPoint jp(int i) {
        // Builds a new JoinPoint for each click, with this activity as both the this and the
        // target object.
        return Factory.makeJP(ajc$tjp[i], this, this);
    }

    /** True when logged in; otherwise opens the login screen. */
    private boolean loggedIn() {
        // When logged out it returns false after starting LoginActivity, so callers skip their
        // action; nothing repeats it after login, and the user must tap again.
        if (LattePreference.getAppFlag("loginStatus")) return true;
        startActivityForResult(new Intent(this, LoginActivity.class), REQ_LOGIN);
        return false;
    }

    /** Opens a page of the shop site with the shop session (logged-in users only). */
    private void openShop(String page, String title) {
        if (!loggedIn()) return;
        Intent intent = new Intent(this, WebViewActivity.class);
        // The page name is appended to BASE_SHOP_URL with no separator, for example BASE_SHOP_URL
        // + "topoints.htm".
        intent.putExtra(WebViewActivity.URL, ApiService.BASE_SHOP_URL + page);
        intent.putExtra(WebViewActivity.TITLE, title);
        intent.putExtra(WebViewActivity.SYNC_COOKIE, "1");
        startActivity(intent);
    }

    /** Log out: no server call exists, so only the local session is cleared. */
    static final void exitLogin_aroundBody0(MineActivity activity, JoinPoint point) {
        // The login flag is cleared first, then every listed profile key and the shop cookies are
        // set to null.
        LattePreference.setAppFlag("loginStatus", false);
        for (String key : new String[]{"accessToken", "refreshToken", "userInfo", "userId", "user_name",
                "nick_name", "user_image", "phone", "sex", "is_binding", "status", "ShopCookies"}) {
            LattePreference.setAppInfo(key, null);
        }
        // ApiRetrofit reads Authorization from Latte on each request, so without these two calls
        // the next request would still carry the old token.
        Latte.getConfigurator().withAuthorization(null);
        Latte.getConfigurator().withRefreshToken(null);
        ToastUtil.showToast(activity, "已退出登录");
        // Redraws the header straight away and hides the exit row, because onResume does not run
        // while this page stays in front.
        activity.showUser();
    }

    @SingleClick(1000)
    @OnClick(R.id.rv_exit)
    void exitLogin() {
        // Index 0 is exitLogin's place in HANDLERS; each handler below pairs its own index with
        // its own closure in the same way.
        around(new MineActivity$AjcClosure1(new Object[]{this, jp(0)}));
    }

    /** The avatar is changed on the settings screen. */
    static final void editAvatar_aroundBody2(MineActivity activity, JoinPoint point) {
        // Same target and request code as settting, so the avatar and the settings icon open the
        // same screen.
        if (activity.loggedIn()) {
            activity.startActivityForResult(new Intent(activity, AccountSettingActivity.class), REQ_SETTING);
        }
    }

    @SingleClick(1000)
    @OnClick(R.id.my_avatar)
    void editAvatar() {
        around(new MineActivity$AjcClosure3(new Object[]{this, jp(1)}));
    }

    static final void toLogin_aroundBody4(MineActivity activity, JoinPoint point) {
        // The result is ignored: when logged in, a tap on the name does nothing; otherwise it
        // opens the login screen.
        activity.loggedIn();
    }

    @SingleClick(1000)
    @OnClick(R.id.tv_name)
    void toLogin() {
        around(new MineActivity$AjcClosure5(new Object[]{this, jp(2)}));
    }

    static final void backUp_aroundBody6(MineActivity activity, JoinPoint point) {
        activity.finish();
    }

    @SingleClick(1000)
    @OnClick(R.id.iv_back)
    void backUp() {
        around(new MineActivity$AjcClosure7(new Object[]{this, jp(3)}));
    }

    static final void toMyHouse_aroundBody8(MineActivity activity, JoinPoint point) {
        if (activity.loggedIn()) {
            activity.startActivity(new Intent(activity, MyHouseActivity.class));
        }
    }

    @SingleClick(1000)
    @OnClick(R.id.rl_myHouse)
    void toMyHouse() {
        around(new MineActivity$AjcClosure9(new Object[]{this, jp(4)}));
    }

    static final void checkVersion_aroundBody10(MineActivity activity, JoinPoint point) {
        // Only sends the request; the answer arrives in onGetAppVersionSuccess.
        activity.mPresenter.getAppVersion();
    }

    @SingleClick(1000)
    @OnClick(R.id.rl_checkVersion)
    void checkVersion() {
        around(new MineActivity$AjcClosure11(new Object[]{this, jp(5)}));
    }

    static final void settting_aroundBody12(MineActivity activity, JoinPoint point) {
        if (activity.loggedIn()) {
            activity.startActivityForResult(new Intent(activity, AccountSettingActivity.class), REQ_SETTING);
        }
    }

    @SingleClick(1000)
    @OnClick(R.id.icon_setting)
    void settting() {
        around(new MineActivity$AjcClosure13(new Object[]{this, jp(6)}));
    }

    static final void sign_aroundBody14(MineActivity activity, JoinPoint point) {
        activity.openShop("tosign.htm", "签到");
    }

    @SingleClick(1000)
    @OnClick(R.id.head_card)
    void sign() {
        around(new MineActivity$AjcClosure15(new Object[]{this, jp(7)}));
    }

    static final void myPoints_aroundBody16(MineActivity activity, JoinPoint point) {
        activity.openShop("topoints.htm", "我的积分");
    }

    @SingleClick(1000)
    @OnClick(R.id.rl_topoints)
    void myPoints() {
        around(new MineActivity$AjcClosure17(new Object[]{this, jp(8)}));
    }

    static final void myOrders_aroundBody18(MineActivity activity, JoinPoint point) {
        activity.openShop("toorders.htm", "我的订单");
    }

    @SingleClick(1000)
    @OnClick(R.id.rl_order)
    void myOrders() {
        around(new MineActivity$AjcClosure19(new Object[]{this, jp(9)}));
    }

    static final void myJiaju_aroundBody20(MineActivity activity, JoinPoint point) {
        activity.openShop("tojiaju.htm", "智能家居");
    }

    @SingleClick(1000)
    @OnClick(R.id.rl_jiaju)
    void myJiaju() {
        around(new MineActivity$AjcClosure21(new Object[]{this, jp(10)}));
    }

    static final void myActivity_aroundBody22(MineActivity activity, JoinPoint point) {
        activity.openShop("toactivity.htm", "我的活动");
    }

    @SingleClick(1000)
    @OnClick(R.id.rl_myActivity)
    void myActivity() {
        around(new MineActivity$AjcClosure23(new Object[]{this, jp(11)}));
    }

    static final void myVoute_aroundBody24(MineActivity activity, JoinPoint point) {
        activity.openShop("tovote.htm", "我的投票");
    }

    @SingleClick(1000)
    @OnClick(R.id.rl_myVoute)
    void myVoute() {
        around(new MineActivity$AjcClosure25(new Object[]{this, jp(12)}));
    }

    static final void myModifyReport_aroundBody26(MineActivity activity, JoinPoint point) {
        if (activity.loggedIn()) {
            activity.startActivity(new Intent(activity, ModifyReportActivity.class));
        }
    }

    @SingleClick(1000)
    @OnClick(R.id.rl_myModifyReport)
    void myModifyReport() {
        around(new MineActivity$AjcClosure27(new Object[]{this, jp(13)}));
    }

    static final void myProList_aroundBody28(MineActivity activity, JoinPoint point) {
        activity.openShop("toprolist.htm", "我的清单");
    }

    @SingleClick(1000)
    @OnClick(R.id.rl_myProList)
    void myProList() {
        around(new MineActivity$AjcClosure29(new Object[]{this, jp(14)}));
    }

    static final void rl_callBack_aroundBody30(MineActivity activity, JoinPoint point) {
        activity.openShop("tofeedback.htm", "意见反馈");
    }

    @SingleClick(1000)
    @OnClick(R.id.rl_callBack)
    void rl_callBack() {
        around(new MineActivity$AjcClosure31(new Object[]{this, jp(15)}));
    }

    static final void toServiceItem_aroundBody32(MineActivity activity, JoinPoint point) {
        activity.startActivity(new Intent(activity, YInsiWebView.class));
    }

    @SingleClick(1000)
    @OnClick(R.id.tv_bottom01)
    void toServiceItem() {
        around(new MineActivity$AjcClosure33(new Object[]{this, jp(16)}));
    }

    static final void toYinSiItem_aroundBody34(MineActivity activity, JoinPoint point) {
        activity.startActivity(new Intent(activity, YInsiWebView.class));
    }

    @SingleClick(1000)
    @OnClick(R.id.tv_bottom02)
    void toYinSiItem() {
        around(new MineActivity$AjcClosure35(new Object[]{this, jp(17)}));
    }

    @Override
    public void onGetAppVersionSuccess(Map map) {
        // A null map or a missing versionName is reported as already up to date.
        Object latest = map == null ? null : map.get("versionName");
        // The label is "V" plus the installed versionName, so the two match only when the server's
        // name is exactly the installed one, character for character.
        if (latest == null || tv_version.getText().toString().equals("V" + latest)) {
            ToastUtil.showToast(this, "已是最新版本");
        } else {
            ToastUtil.showToast(this, "发现新版本 V" + latest);
        }
    }

    @Override
    public void onError() {
    }

    @Override
    public void onUpdatePasswordSuccess() {
    }

    @Override
    public void onUpdateNickNameSuccess() {
    }

    @Override
    public void onUpdateSexSuccess() {
    }

    @Override
    public void onModifyBindPhoneSuccess() {
    }

    @Override
    public void onSendSMSCodeSuccess() {
    }

    @Override
    public void onGetUploadTokenSuccess(String token) {
    }

    @Override
    public void onEditAvatarSuccess(String avatar) {
    }

    @Override
    public void cancelUserSuccess(String message) {
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
