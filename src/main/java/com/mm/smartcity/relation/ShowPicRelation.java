/*
 * Offers two methods to page JavaScript. getImgArray stores the page's image list, and openImg
 * looks up the tapped URL in that list and starts ImageViewPagerActivity with the list and the
 * position found. Until getImgArray has been called the list is empty, so the viewer receives
 * position -1.
 */
package com.mm.smartcity.relation;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.webkit.JavascriptInterface;

import com.mm.smartcity.ui.activity.ImageViewPagerActivity;

import java.util.ArrayList;

/**
 * JS bridge ("mm") of the news and topic detail pages: collects the page's images and opens the
 * tapped one full screen.
 */
public class ShowPicRelation {

    private Context mContext;

    private ArrayList<String> mUrls = new ArrayList<>();

    public ShowPicRelation(Context context) {
        this.mContext = context;
    }

    //获取当前页面的所有图片，以";"连接
    @JavascriptInterface
    public void getImgArray(String urls) {
        ArrayList<String> list = new ArrayList<>();
        // Empty pieces are dropped, so "a;;b;" gives [a, b].
        for (String url : urls.split(";")) {
            if (url.length() > 0) {
                list.add(url);
            }
        }
        // Each call replaces the stored list rather than adding to it.
        mUrls = list;
    }

    //显示大图
    @JavascriptInterface
    public void openImg(String url) {
        Intent intent = new Intent(mContext, ImageViewPagerActivity.class);
        int position = mUrls.indexOf(url);
        // 专题页的列表里图片地址的参数被改写过，按"?"之前的部分再找一次
        for (int i = 0; position < 0 && i < mUrls.size(); i++) {
            if (stripQuery(mUrls.get(i)).equals(stripQuery(url))) {
                position = i;
            }
        }
        intent.putExtra("position", position);
        intent.putStringArrayListExtra("mImageUrls", mUrls);
        if (!(mContext instanceof Activity)) {
            // Starting an Activity from a context that is not an Activity requires
            // FLAG_ACTIVITY_NEW_TASK.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        mContext.startActivity(intent);
    }

    private static String stripQuery(String url) {
        int index = url.indexOf('?');
        return index < 0 ? url : url.substring(0, index);
    }
}
