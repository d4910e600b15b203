/*
 * Lets script in a WebView call into the app through its @JavascriptInterface methods. The
 * user-info and token getters and the token setter only act when the URL last given to setPageUrl
 * has a host in APP_HOSTS, so the host screen has to keep that URL current. Close, title,
 * right-button and open-activity requests are posted as WebViewJsEvent on the default EventBus for
 * a subscriber to carry out. The other methods start activities or a mini program directly.
 * getImgArray and clearUrl fill and empty the list that openImg gives to the image viewer.
 */
package com.mm.smartcity.ui.relation;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.webkit.JavascriptInterface;
import android.widget.Toast;

import com.mm.smartcity.api.ApiService;
import com.mm.smartcity.app.Latte;
import com.mm.smartcity.model.event.WebViewJsEvent;
import com.mm.smartcity.ui.activity.ImageViewPagerActivity;
import com.mm.smartcity.ui.activity.LoginActivity;
import com.mm.smartcity.ui.activity.WebViewActivity;
import com.mm.smartcity.utils.LattePreference;
import com.socks.library.KLog;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class ServiceJsRelation {

    private static final String TAG = ServiceJsRelation.class.getSimpleName();

    private Context mContext;

    /**
     * Holds the image URLs from getImgArray, gathered across calls, until clearUrl runs. openImg
     * passes the whole list to the viewer.
     */
    private List<String> mUrls = new ArrayList<>();

    // 本应用页面的主机，商城的也在内：用户信息和令牌只交给这些主机上的页面
    private static final List<String> APP_HOSTS = Arrays.asList(Uri.parse(ApiService.BASE_URL).getHost(),
            Uri.parse(ApiService.BASE_SERVICE_URL).getHost(), Uri.parse(ApiService.BASE_SHOP_URL).getHost(),
            "store.example", "buy.shop.example");

    // 当前页面地址
    private volatile String mPageUrl;

    public ServiceJsRelation(Context context) {
        this.mContext = context;
    }

    /**
     * The host calls this with the page's address. Until then mPageUrl is null, so the credential
     * methods return null or do nothing.
     */
    public void setPageUrl(String url) {
        mPageUrl = url;
    }

    /**
     * A null URL gives false. Otherwise the parsed host must equal an APP_HOSTS entry exactly, so
     * scheme, port and path play no part and a subdomain does not match.
     */
    public static boolean isAppPage(String url) {
        return url != null && APP_HOSTS.contains(Uri.parse(url).getHost());
    }

    private boolean isAppPage() {
        return isAppPage(mPageUrl);
    }

    @JavascriptInterface
    public void toast(String message){
        Toast.makeText(mContext, message, Toast.LENGTH_SHORT).show();

    }

    /**
     * The three getters share one rule: off an app page the script gets null whatever is stored.
     */
    @JavascriptInterface
    public String mm_getAppUserInfo() {
        return isAppPage() ? LattePreference.getAppProfile("userInfo") : null;
    }

    @JavascriptInterface
    public String mm_getRefreshToken() {
        return isAppPage() ? LattePreference.getAppProfile("refreshToken") : null;
    }

    @JavascriptInterface
    public String mm_getAppAccessToken() {
        return isAppPage() ? LattePreference.getAppProfile("accessToken") : null;
    }

    /**
     * On an app page the token is saved under "accessToken" and also passed to Latte's
     * configurator through withAuthorization. For any other page the call does nothing and reports
     * nothing.
     */
    @JavascriptInterface
    public void mm_setAppAccessToken(String accessToken) {
        if (!isAppPage()) {
            return;
        }
        LattePreference.setAppInfo("accessToken", accessToken);
        Latte.getConfigurator().withAuthorization(accessToken);
    }
    //关闭当前窗口
    @JavascriptInterface
    public void closeWindow() {
        // Nothing is closed here; what happens depends on the subscriber for CLOSE_ACTIVITY.
        EventBus.getDefault().post(new WebViewJsEvent(WebViewJsEvent.CLOSE_ACTIVITY));
    }

    //显示右边按钮
    @JavascriptInterface
    public void showRightButton(boolean isShow, String image, String text) {
        // Both branches send image and text; only the event type differs.
        if (isShow) {
            EventBus.getDefault().post(new WebViewJsEvent(WebViewJsEvent.SHOW_RIGHT_BUTTON, image, text));
        } else {
            EventBus.getDefault().post(new WebViewJsEvent(WebViewJsEvent.HIDE_RIGHT_BUTTON, image, text));
        }
    }

    //更改title
    @JavascriptInterface
    public void setWindowTitle(String title) {
        EventBus.getDefault().post(new WebViewJsEvent(WebViewJsEvent.SET_WINDOW_TITLE, title));
    }

    //打开原生界面
    @JavascriptInterface
    public void openActivity(String className) {
        // The class name goes out as given, and the OPEN_ACTIVITY subscriber decides what it
        // opens.
        EventBus.getDefault().post(new WebViewJsEvent(WebViewJsEvent.OPEN_ACTIVITY, className));
    }

    //显示大图
    @JavascriptInterface
    public void openImg(String url) {
        Intent intent = new Intent(mContext, ImageViewPagerActivity.class);
        // indexOf gives -1 when url was never collected. With mUrls [a, b, c] and url b, the
        // viewer gets position 1 and all three URLs.
        int position = mUrls.indexOf(url);
        intent.putExtra("position", position);
        // The cast holds because mUrls is created as an ArrayList and this class never reassigns
        // it.
        intent.putStringArrayListExtra("mImageUrls", (ArrayList<String>) mUrls);
        mContext.startActivity(intent);
    }

    //获取当前页面的所有图片
    @JavascriptInterface
    public void getImgArray(String urls) {
        KLog.i(TAG, urls);
        // Each call splits on commas and appends, so calls add up. For example "a,b" and then "c"
        // leaves [a, b, c], and an empty string adds one empty entry.
        String[] split = urls.split(",");
        for (String url : split) {
            mUrls.add(url);
        }
    }

    // 清空url
    @JavascriptInterface
    public void clearUrl() {
        mUrls.clear();
    }

    /**
     * 打开新webview窗口
     *
     * @param url
     */
    @JavascriptInterface
    public void openWin(String url, String hide_title) {
        // hide_title is forwarded unchanged under WebViewActivity.HIDE_TITLE.
        Intent intent = new Intent(mContext, WebViewActivity.class);
        intent.putExtra("url", url);
        intent.putExtra(WebViewActivity.HIDE_TITLE, hide_title);
        mContext.startActivity(intent);
    }

    @JavascriptInterface
    public void openMiniApplication(String Id, String path) {

        // Each call makes a new API handle and sends one launch request for the release build.
        // Nothing is reported back to the page.
        IWXAPI api = WXAPIFactory.createWXAPI(mContext, "WX_APP_ID_PLACEHOLDER");

        WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
        req.userName = Id; // 填小程序原始id
        req.path = path;                  ////拉起小程序页面的可带参路径，不填默认拉起小程序首页
        req.miniprogramType = WXLaunchMiniProgram.Req.MINIPTOGRAM_TYPE_RELEASE;// 可选打开 开发版，体验版和正式版
        api.sendReq(req);
    }

    @JavascriptInterface
    public void showLogin(String params) {
        Intent intent = new Intent(mContext, LoginActivity.class);
        mContext.startActivity(intent);
    }


}
