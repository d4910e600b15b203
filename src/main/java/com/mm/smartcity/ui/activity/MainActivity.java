/*
 * Hosts the app's four main tabs in a view pager and keeps the bottom bar's labels and icons in
 * step with the page shown. Setup is split across overrides: initData builds the fragment list,
 * starts an update check and reports the device, initListener hands the list to the pager, and
 * initView collects the bar views. onTabClicked and the HomeToStoreEvent handler both move the
 * pager and restyle the bar, sharing curTabIndex as the highlighted tab. On resume it opens a link
 * from the launching intent. The free-shoot button is filtered through SingleClickAspect, and a
 * second back press is needed to exit.
 */
package com.mm.smartcity.ui.activity;

import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.PersistableBundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import butterknife.Bind;
import butterknife.OnClick;

import cn.leo.click.SingleClickAspect;

import com.mm.smartcity.R;
import com.mm.smartcity.base.BaseActivity;
import com.mm.smartcity.base.BaseFragment;
import com.mm.smartcity.base.BasePresenter;
import com.mm.smartcity.model.event.HomeToStoreEvent;
import com.mm.smartcity.model.event.TabRefreshEvent;
import com.mm.smartcity.presenter.LoginPresenter;
import com.mm.smartcity.presenter.view.ILoginView;
import com.mm.smartcity.ui.adapter.MainTabAdapter;
import com.mm.smartcity.ui.fragment.BusinessFragment;
import com.mm.smartcity.ui.fragment.GroupFragment;
import com.mm.smartcity.ui.fragment.HomeFragment;
import com.mm.smartcity.ui.fragment.ServiceFragment;
import com.mm.smartcity.updateServer.MyUpdateChecker;
import com.mm.smartcity.utils.APPUtils;
import com.mm.smartcity.utils.LattePreference;
import com.mm.smartcity.utils.SyncNetUtils;
import com.mm.smartcity.utils.ToastUtil;
import com.mm.uikit.NoScrollViewPager;
import com.xuexiang.xupdate.XUpdate;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MainActivity extends BaseActivity implements ILoginView {

    /**
     * Static description of the toFreeToshoot execution, filled once when the class loads and
     * reused to build a join point on every click.
     */
    private static JoinPoint.StaticPart ajc$tjp_0;

    static {
        ajc$preClinit();
    }

    @Bind(R.id.vp_content)
    NoScrollViewPager mVpContent;

    /**
     * Tab pages in bar order: 0 home, 1 service, 2 business, 3 group. The casts in onTabClicked
     * and onKeyUp rely on this order.
     */
    private List<BaseFragment> mFragments;

    /**
     * index is the tab last picked in onTabClicked; curTabIndex is the tab now highlighted in the
     * bar and shown in the pager.
     */
    private int index, curTabIndex;

    /**
     * Bar labels and icons, indexed the same way as mFragments.
     */
    private TextView[] textViews;

    private ImageView[] textTopViews;

    private LinearLayout main_bottom;

    private FrameLayout main_bottom_frame;

    private MainTabAdapter mTabAdapter;

    //登录逻辑--------------------------------------------------------------
    LoginPresenter presenter;

    /**
     * Link already taken from the current intent; while it is non-null, onResume does not open it
     * again.
     */
    Uri uri;

    /**
     * Runs from the static initializer, so ajc$tjp_0 is set before any click can reach
     * toFreeToshoot.
     */
    private static void ajc$preClinit() {
        Factory factory = new Factory("MainActivity.java", MainActivity.class);
        ajc$tjp_0 = factory.makeSJP("method-execution",
                factory.makeMethodSig("0", "toFreeToshoot", "com.mm.smartcity.ui.activity.MainActivity", "", "", "",
                        "void"), 210);
    }

    @Override
    protected BasePresenter createPresenter() {
        // Kept in a field because userVisit calls it; this must run before initData, or
        // presenter.visit hits a null reference.
        presenter = new LoginPresenter(this);
        return null;
    }

    @Override
    public void onLoginSuccess(Map map) {

    }

    @Override
    public void onSendSMSCodeSuccess() {

    }

    @Override
    public void onError() {

    }

    @Override
    public void onRegisterSuccess() {

    }

    @Override
    public void onSendSmsCodeError() {

    }
    //登录逻辑--------------------------------------------------------------

    @Override
    protected int provideContentViewId() {
        return R.layout.activity_main;
    }

    @Override
    public void initData() {
        // Starts an update check against the version endpoint using MyUpdateChecker, with the
        // bar's theme colour on the dialog.
        XUpdate.newBuild(this)
                .updateChecker(new MyUpdateChecker())
                .updateUrl("http://app.example/app/login/getAppVersion")
                .topResId(R.drawable.my_shengji_top)
                .themeColor(Color.parseColor("#3091D8"))
                .update();
        // The order here fixes each tab's position; the bar arrays and the index values in
        // onTabClicked must match it.
        mFragments = new ArrayList<>(4);
        mFragments.add(new HomeFragment());
        mFragments.add(new ServiceFragment());
        mFragments.add(new BusinessFragment());
        mFragments.add(new GroupFragment());
        userVisit();

        // For a logged-in user, the stored phone is used to sign in to the shop and fetch its core
        // data.
        if (LattePreference.getAppFlag("loginStatus")) {
            String phone = LattePreference.getAppProfile("phone");
            SyncNetUtils.shopLogin(phone);
            SyncNetUtils.getShopCore(phone);
        }
    }

    @Override
    public void initListener() {
        // Depends on initData having already filled mFragments.
        mTabAdapter = new MainTabAdapter(mFragments, getSupportFragmentManager());
        mVpContent.setAdapter(mTabAdapter);
        // A limit equal to the page count (4) keeps every tab's page alive, so switching tabs does
        // not rebuild fragments.
        mVpContent.setOffscreenPageLimit(mFragments.size());
    }

    @Override
    protected boolean isUseBlackFontWithStatusBar() {
        return false;
    }

    @Override
    public void initView() {
        textViews = new TextView[4];
        textViews[0] = (TextView) findViewById(R.id.tv_home);
        textViews[1] = (TextView) findViewById(R.id.tv_service);
        textViews[2] = (TextView) findViewById(R.id.tv_business);
        textViews[3] = (TextView) findViewById(R.id.tv_group);
        textTopViews = new ImageView[4];
        textTopViews[0] = (ImageView) findViewById(R.id.iftv_home);
        textTopViews[1] = (ImageView) findViewById(R.id.iftv_service);
        textTopViews[2] = (ImageView) findViewById(R.id.iftv_business);
        textTopViews[3] = (ImageView) findViewById(R.id.iftv_group);

        // Starts on Home. Only its label colour is set here; the icons keep whatever the layout
        // gives them.
        index = 0;
        curTabIndex = 0;
        //首页tap-------------------------------初始状态
        textViews[index].setTextColor(ContextCompat.getColor(this, R.color.tabSelectedColor));

        // 获取底部栏
        main_bottom = (LinearLayout) findViewById(R.id.main_bottom);

    }

    /**
     * Click handler for the four bar items. It maps the tapped item to a tab index, then either
     * moves the pager or, on a repeat tap of Home, asks for HomeFragment's current channel to be
     * refreshed. It then resets the old tab's label and icon and highlights the new one. Example:
     * on service (1), tapping rl_business sets index 2, jumps the pager to page 2 without
     * animation, resets tv_service and the service icon, highlights tv_business and the shop icon,
     * and stores 2.
     */
    public void onTabClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_home:
                index = 0;
                break;
            case R.id.rl_service:
                index = 1;
                break;
            case R.id.rl_business:
                index = 2;
                break;
            case R.id.rl_group:
                index = 3;
                break;
            // An unmatched id keeps index as it was, and the bar is restyled for that tab.
            default:
                break;
        }

        if (curTabIndex != index) {
            mVpContent.setCurrentItem(index, false);
        } else if (index == 0) {// 再次点击首页：刷新当前频道
            EventBus.getDefault().post(new TabRefreshEvent(((HomeFragment) mFragments.get(0)).getCurrentChannelId(), false, null));
        }

        // Also runs when the tab did not change. The old tab is reset before the new one is set,
        // so on a repeat tap the tab ends up highlighted.
        textViews[curTabIndex].setTextColor(ContextCompat.getColor(this, R.color.textColor));
        textViews[index].setTextColor(ContextCompat.getColor(this, R.color.tabSelectedColor));
        if (curTabIndex == 0) {
            textTopViews[curTabIndex].setBackground(getResources().getDrawable(R.drawable.ic_main_home_normal));
        } else if (curTabIndex == 1) {
            textTopViews[curTabIndex].setBackground(getResources().getDrawable(R.drawable.ic_main_service_normal));
        } else if (curTabIndex == 2) {
            textTopViews[curTabIndex].setBackground(getResources().getDrawable(R.drawable.ic_main_shop_normal));
        } else if (curTabIndex == 3) {
            textTopViews[curTabIndex].setBackground(getResources().getDrawable(R.drawable.ic_main_com_normal));
        }

        if (index == 0) {
            textTopViews[index].setBackground(getResources().getDrawable(R.drawable.ic_main_home_checked));
        } else if (index == 1) {
            textTopViews[index].setBackground(getResources().getDrawable(R.drawable.ic_main_service_checked));
        } else if (index == 2) {
            textTopViews[index].setBackground(getResources().getDrawable(R.drawable.ic_main_shop_checked));
        } else if (index == 3) {
            textTopViews[index].setBackground(getResources().getDrawable(R.drawable.ic_main_com_checked));
        }
        // Must come last, because the resets above need the old value.
        curTabIndex = index;

    }

    /**
     * Actual body of the free-shoot click: opens HomeButtonActivity with the open/stay transition.
     * It is reached through MainActivity$AjcClosure1 once the aspect lets the click proceed.
     */
    static final void toFreeToshoot_aroundBody0(MainActivity activity, JoinPoint point) {
        activity.startActivity(new Intent(activity, HomeButtonActivity.class));
        activity.overridePendingTransition(R.anim.activity_open, R.anim.activity_stay);
    }

    // 点击经 SingleClickAspect 过滤后再执行
    @OnClick(R.id.tv_freeToShoot)
    void toFreeToshoot() {
        try {
            // Wraps this click as a join point and passes a closure holding it to
            // SingleClickAspect's around advice, which decides whether the body runs.
            JoinPoint point = Factory.makeJP(ajc$tjp_0, this, this);
            SingleClickAspect aspect = SingleClickAspect.aspectOf();
            Object[] state = {this, point};
            aspect.aroundJoinPoint(new MainActivity$AjcClosure1(state).linkClosureAndJoinPoint(69648));
        } catch (Throwable thrown) {
            // Any Throwable from the advice, checked or not, is passed on unchanged.
            throw rethrow(thrown);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState, PersistableBundle persistentState) {
        super.onCreate(savedInstanceState, persistentState);

    }


    //退出应用程序
    private long firstTime = 0;

    /**
     * Handles the back key. On the business tab, the fragment's own history is walked back first.
     * Otherwise a first press shows a toast, records the time and consumes the key, and a second
     * press within 2000 ms ends the process. Example: a press at 10000 ms with firstTime 0 gives a
     * gap over 2000, so the toast shows and firstTime becomes 10000. A press at 11500 gives 1500
     * and exits; one at 12500 would show the toast again.
     */
    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // After goBack, the key still goes on to super.onKeyUp below.
            if (curTabIndex == 2 && ((BusinessFragment) mFragments.get(2)).canGoBack()) {
                ((BusinessFragment) mFragments.get(2)).goBack();
            } else {
                long secondTime = System.currentTimeMillis();
                if (secondTime - firstTime > 2000) {//如果两次按键时间间隔大于2秒，则不退出
                    Toast.makeText(MainActivity.this, "再按一次退出程序", Toast.LENGTH_SHORT).show();
                    firstTime = secondTime;//更新firstTime
                    return true;
                } else {//两次按键小于2秒时，退出应用
                    System.exit(0);
                }
            }
        }
        return super.onKeyUp(keyCode, event);
    }

    /**
     * Sends the device description and a pseudo unique id as a visit record; presenter must
     * already exist.
     */
    private void userVisit() {
        Map map = new HashMap();
        map.put("phoneinfo", getHandSetInfo());
        map.put("serialnumber", APPUtils.getUniquePseudoID());
        presenter.visit(map);
    }

    private String getHandSetInfo() {
        String handSetInfo =
                "手机型号:" + Build.MODEL +
                        ",SDK版本:" + Build.VERSION.SDK +
                        ",系统版本:" + Build.VERSION.RELEASE + "";
        return handSetInfo;
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // onResume handles the new link
        setIntent(intent);
        // Clearing uri lets onResume read the new intent's data instead of treating its link as
        // handled.
        uri = null;
        ToastUtil.showToast(this, "点击了信鸽的推送消息");
    }

    /*
     * 处理启动链接：redirect=1 时跳到h5，否则跳到新闻详情
     */
    @Override
    protected void onResume() {
        super.onResume();
        // The link is acted on once per intent: uri stays set afterwards, so later resumes skip it
        // until onNewIntent clears it.
        if (uri == null) {
            uri = getIntent().getData();
            if (uri != null) {
                String redirect = uri.getQueryParameter("redirect");
                // Only redirect=1 opens the web page. Any other or missing value opens the news
                // detail with the id parameter, which is null when absent.
                if (redirect != null && "1".equals(redirect)) {
                    String url = uri.getQueryParameter("redirect_url");
                    String title = uri.getQueryParameter("redirect_title");
                    //启动H5
                    Intent intent = new Intent(this, WebViewActivity.class);
                    intent.putExtra("url", url);
                    intent.putExtra("title", title);
                    startActivity(intent);
                } else {
                    //启动新闻详情兼容
                    Intent intent = new Intent(this, MMNewsDetailActivity.class);
                    String itemId = uri.getQueryParameter("id");
                    intent.putExtra("itemId", itemId);
                    startActivity(intent);
                }
            }
        }

        // The shop sign-in is repeated on every resume while the login flag is set.
        if (LattePreference.getAppFlag("loginStatus")) {
            SyncNetUtils.shopLogin(LattePreference.getAppProfile("phone"));
        }
    }

    //切换到店铺tab
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void toStore(HomeToStoreEvent event) {
        // Same restyling as onTabClicked, fixed to tab 2. The old icon is picked from an array
        // indexed by curTabIndex.
        mVpContent.setCurrentItem(2, false);
        textViews[curTabIndex].setTextColor(ContextCompat.getColor(this, R.color.textColor));
        textViews[2].setTextColor(ContextCompat.getColor(this, R.color.tabSelectedColor));
        textTopViews[curTabIndex].setBackground(getResources().getDrawable(new int[]{R.drawable.ic_main_home_normal,
                R.drawable.ic_main_service_normal, R.drawable.ic_main_shop_normal, R.drawable.ic_main_com_normal}[curTabIndex]));
        textTopViews[2].setBackground(getResources().getDrawable(R.drawable.ic_main_shop_checked));
        curTabIndex = 2;
    }

    //注册EventBus
    @Override
    public void onStart() {
        super.onStart();
        // Registered only between onStart and onStop, so toStore is delivered only while the
        // activity is started.
        registerEventBus(this);
    }

    //解绑EventBus
    @Override
    public void onStop() {
        super.onStop();
        unregisterEventBus(this);
    }

    @Override
    public void onDestroy() {
        unregisterEventBus(this);
        super.onDestroy();
    }

    /**
     * Casting to the unchecked type T lets a checked Throwable be thrown without a throws clause.
     * The RuntimeException return type only lets callers write throw rethrow(...); the method
     * never returns normally.
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

}
