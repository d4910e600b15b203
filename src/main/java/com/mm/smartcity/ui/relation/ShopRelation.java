/*
 * Lets shop pages call into the app from script. Each method opens WebViewActivity, the login
 * screen, BankActivity or a mini program. Each activity is started from the mContext given at
 * construction. toAppWebView takes a JSON service item and picks a web or native screen from its
 * link_type.
 */
package com.mm.smartcity.ui.relation;

import android.content.Context;
import android.content.Intent;
import android.webkit.JavascriptInterface;

import com.google.gson.Gson;
import com.mm.smartcity.model.entity.ServiceItemEntity;
import com.mm.smartcity.ui.activity.BankActivity;
import com.mm.smartcity.ui.activity.LoginActivity;
import com.mm.smartcity.ui.activity.WebViewActivity;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.ArrayList;
import java.util.List;

public class ShopRelation {
    private static final String TAG = ShopRelation.class.getSimpleName();

    private List<String> mUrls = new ArrayList<>();
    private Context mContext;

    public ShopRelation(Context context) {
        this.mContext = context;
    }

    /**
     * 打开新webview窗口,两种不同的方式 syncCookie 有值时候同步cookie
     *
     * @param url
     */
    @JavascriptInterface
    public void openWin(String url) {
        // syncCookie is always "1" here. openWinNoTitle differs only in also setting hideTitle to
        // "1".
        Intent intent = new Intent(mContext, WebViewActivity.class);
        intent.putExtra("url", url);
        intent.putExtra("syncCookie", "1");
        mContext.startActivity(intent);
    }

    @JavascriptInterface
    public void openWinNoTitle(String url) {
        Intent intent = new Intent(mContext, WebViewActivity.class);
        intent.putExtra("url", url);
        intent.putExtra("syncCookie", "1");
        intent.putExtra("hideTitle", "1");
        mContext.startActivity(intent);
    }

    @JavascriptInterface
    public void openMiniApplication(String Id, String path) {
        // Each call makes a new API handle and sends a release-build launch for the mini program
        // id and path that the page supplies.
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

    @JavascriptInterface
    public void lanuchWxapp(String params) {
        // Here the app id and mini program id are fixed, and the page only supplies the path,
        // through params.
        IWXAPI api = WXAPIFactory.createWXAPI(mContext, "WX_SHOP_APP_ID_PLACEHOLDER");
        WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
        req.userName = "MINI_PROGRAM_ID_PLACEHOLDER"; // 填小程序原始id
        req.path = params;                  ////拉起小程序页面的可带参路径，不填默认拉起小程序首页
        req.miniprogramType = WXLaunchMiniProgram.Req.MINIPTOGRAM_TYPE_RELEASE;// 可选打开 开发版，体验版和正式版
        api.sendReq(req);
    }

    // 网页只能传字符串：服务条目以JSON文本传入
    @JavascriptInterface
    public void toAppWebView(String item) {
        // The JSON text is parsed with Gson. For example {"link_type":"01","url":"u","title":"t"}
        // opens WebViewActivity with url u, title t and hide_title "0".
        ServiceItemEntity entity = new Gson().fromJson(item, ServiceItemEntity.class);
        if (entity.link_type.equals("01")) { // 网页
            Intent intent = new Intent(mContext, WebViewActivity.class);
            intent.putExtra("url",entity.url);
            intent.putExtra("title",entity.title);
            intent.putExtra("hide_title", "0");
            mContext.startActivity(intent);
        } else { // 原生

            // For any link_type other than "01", the item's url field becomes BankActivity's
            // "type" extra.
            Intent intent = new Intent(mContext, BankActivity.class);
            intent.putExtra("type",entity.url);
            intent.putExtra("title",entity.title);
            mContext.startActivity(intent);

        }
    }
}
