/*
 * Keeps a cookie session with the shop server for a set of form posts. Each public method builds a
 * form body and hands it to post, which attaches the stored cookies and enqueues the call on one
 * shared OkHttp client, so callers return at once. When a response arrives on OkHttp's thread,
 * saveCookies merges its Set-Cookie headers by name into the ShopCookies preference and posts the
 * joined string on EventBus for the web page. Failed calls and response bodies are dropped, and
 * the preference is the only state shared between calls.
 */
package com.mm.smartcity.utils;

import android.text.TextUtils;

import com.mm.smartcity.api.ApiService;
import com.mm.smartcity.model.event.WebViewJsEvent;

import org.greenrobot.eventbus.EventBus;

import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 让商城的会话与App的登录、房屋保持一致。
 * 商城返回的Cookie（name=value）以splitStr拼接保存在ShopCookies，并通知网页同步
 */
public final class SyncNetUtils {

    //ShopCookies中各Cookie的分隔符（用作正则，不含元字符）
    public static final String splitStr = "##";

    /**
     * Each path is appended as is, so a call to "house/add" goes to SHOP_URL followed directly by
     * that text.
     */
    private static final String SHOP_URL = "http://" + ApiService.BASE_SHOP_SERVER;
    private static final OkHttpClient CLIENT = new OkHttpClient();

    //以手机号登录商城
    public static void shopLogin(String phone) {
        post("login", new FormBody.Builder().add("phone", nonNull(phone)));
    }

    //查询该手机号在商城的会员信息
    public static void getShopCore(String phone) {
        post("core", new FormBody.Builder().add("phone", nonNull(phone)));
    }

    //新增的房屋同步为商城收货地址
    public static void shopHouseAdd(String id, String nickName, String phone, String street, String address,
                                    String longitude, String latitude) {
        post("house/add", new FormBody.Builder()
                .add("id", nonNull(id))
                .add("nickName", nonNull(nickName))
                .add("phone", nonNull(phone))
                .add("street", nonNull(street))
                .add("address", nonNull(address))
                .add("longitude", nonNull(longitude))
                .add("latitude", nonNull(latitude)));
    }

    public static void shopHouseDelete(String id) {
        post("house/delete", new FormBody.Builder().add("id", nonNull(id)));
    }

    /**
     * Sends a missing field as an empty value instead of passing null to FormBody.Builder.add.
     */
    private static String nonNull(String value) {
        return value == null ? "" : value;
    }

    private static void post(String path, FormBody.Builder body) {
        Request.Builder builder = new Request.Builder().url(SHOP_URL + path).post(body.build());
        // All stored cookies go out in one header: stored "a=1##b=2" becomes "Cookie: a=1; b=2".
        Map<String, String> cookies = readCookies();
        if (!cookies.isEmpty()) {
            builder.header("Cookie", TextUtils.join("; ", cookies.values()));
        }
        CLIENT.newCall(builder.build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
            }

            @Override
            public void onResponse(Call call, Response response) {
                // Cookies are merged from every response, whatever its status code.
                saveCookies(response.headers("Set-Cookie"));
                response.close();
            }
        });
    }

    private static Map<String, String> readCookies() {
        Map<String, String> cookies = new LinkedHashMap<>();
        String stored = LattePreference.getAppProfile("ShopCookies");
        if (!TextUtils.isEmpty(stored)) {
            for (String cookie : stored.split(splitStr)) {
                // Keys each cookie by the text before its first '=', so a later cookie with the
                // same name replaces it, while LinkedHashMap keeps first-seen order.
                cookies.put(cookie.split("=", 2)[0], cookie);
            }
        }
        return cookies;
    }

    //按名称合并新Cookie，只保留name=value
    private static synchronized void saveCookies(List<String> setCookies) {
        // The method is synchronized so that two responses arriving together do their read, merge
        // and write one after the other. An empty list saves nothing and posts no event.
        if (setCookies.isEmpty()) {
            return;
        }
        Map<String, String> cookies = readCookies();
        for (String header : setCookies) {
            // Keeps only the part before the first ';': "sid=x; Path=/; HttpOnly" yields "sid=x",
            // so attributes such as expiry are dropped.
            String pair = header.split(";", 2)[0].trim();
            if (pair.contains("=")) {
                cookies.put(pair.split("=", 2)[0], pair);
            }
        }
        String joined = TextUtils.join(splitStr, cookies.values());
        LattePreference.setAppInfo("ShopCookies", joined);
        EventBus.getDefault().post(new WebViewJsEvent(WebViewJsEvent.SYNC_COOKIE, joined));
    }
}
