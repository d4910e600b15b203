/*
 * Shares web pages to WeChat through one lazily built IWXAPI. get() creates the manager on first
 * use and registers WX_APP_ID. shareWebPage wraps the URL, title, text and an optional JPEG
 * thumbnail in a send request for the chosen scene, and tells the listener synchronously whether
 * the request was handed over.
 */
package com.mm.smartcity.utils;

import android.graphics.Bitmap;

import com.mm.smartcity.app.Latte;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.io.ByteArrayOutputStream;

/**
 * 微信网页分享（朋友圈 / 好友）
 */
public class WXShareManager {

    public static final String WX_APP_ID = "WX_APP_ID_PLACEHOLDER";
    //微信缩略图上限32KB
    private static final int THUMB_LIMIT = 32 * 1024;
    private static WXShareManager sInstance;
    private final IWXAPI mApi;

    public enum ShareType {
        FRIENDSCIRCLE, FRIENDS
    }

    public interface ShareResultListener {
        void onShareResult(boolean result);
    }

    private WXShareManager() {
        mApi = WXAPIFactory.createWXAPI(Latte.getApplicationContext(), WX_APP_ID, true);
        mApi.registerApp(WX_APP_ID);
    }

    /**
     * The method is synchronized so that concurrent first calls still build and register only one
     * instance.
     */
    public static synchronized WXShareManager get() {
        if (sInstance == null) {
            sInstance = new WXShareManager();
        }
        return sInstance;
    }

    public void shareWebPage(String url, String title, String desc, ShareType type, ShareResultListener listener) {
        shareWebPage(url, title, desc, type, listener, null);
    }

    /**
     * 结果为分享请求是否已交给微信
     */
    public void shareWebPage(String url, String title, String desc, ShareType type, ShareResultListener listener, Bitmap thumb) {
        WXMediaMessage msg = new WXMediaMessage(new WXWebpageObject(url));
        msg.title = title;
        msg.description = desc;
        if (thumb != null) {
            msg.thumbData = compressThumb(thumb);
        }
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        // The millisecond timestamp keeps transaction names distinct between shares.
        req.transaction = "webpage" + System.currentTimeMillis();
        req.message = msg;
        // FRIENDSCIRCLE posts to the timeline; any other type, FRIENDS included, goes to a chat.
        req.scene = type == ShareType.FRIENDSCIRCLE ? SendMessageToWX.Req.WXSceneTimeline : SendMessageToWX.Req.WXSceneSession;
        // When WeChat is not installed, sendReq is skipped and the result is false.
        boolean sent = mApi.isWXAppInstalled() && mApi.sendReq(req);
        if (listener != null) {
            listener.onShareResult(sent);
        }
    }

    private static byte[] compressThumb(Bitmap bitmap) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // Re-encodes from quality 90 down in steps of 10 until the JPEG fits in 32 KB. That takes
        // at most nine passes (90 to 10), and the quality-10 result is returned even if it is
        // still larger.
        int quality = 90;
        bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
        while (out.size() > THUMB_LIMIT && quality > 10) {
            out.reset();
            quality -= 10;
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
        }
        return out.toByteArray();
    }
}
