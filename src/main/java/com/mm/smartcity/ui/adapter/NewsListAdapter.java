/*
 * Maps each MMNews item in a news channel to one of five row layouts and draws it through matching
 * item providers. getViewType derives the type from article type and image style, and the
 * MultipleItemRvAdapter base routes each row to the provider registered for that type. Next to the
 * bank list it adds web-view and ad items. Providers are created during finishInitialize and all
 * receive the channel code.
 */
package com.mm.smartcity.ui.adapter;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseViewHolder;
import com.chaychan.adapter.MultipleItemRvAdapter;
import com.mm.smartcity.model.entity.MMNews;
import com.mm.smartcity.ui.adapter.provider.news.CenterPicNewsItemProvider;
import com.mm.smartcity.ui.adapter.provider.news.RightPicNewsItemProvider;
import com.mm.smartcity.ui.adapter.provider.news.TextNewsItemProvider;
import com.mm.smartcity.ui.adapter.provider.news.ThreePicNewsItemProvider;
import com.mm.smartcity.ui.adapter.provider.news.WebViewItemProvider;

import java.util.List;

public class NewsListAdapter extends MultipleItemRvAdapter<MMNews, BaseViewHolder> {

    public static final int TEXT_NEWS = 100;
    public static final int CENTER_SINGLE_PIC_NEWS = 200;
    public static final int RIGHT_PIC_VIDEO_NEWS = 300;
    public static final int THREE_PICS_NEWS = 400;
    /**
     * Key for ARTICLE_TYPE_WEBVIEW items, drawn by WebViewItemProvider.
     */
    public static final int WEBVIEW_NEWS = 500;

    private String mChannelCode;

    public NewsListAdapter(String channelCode, @Nullable List<MMNews> data) {
        super(data);
        this.mChannelCode = channelCode;
        // Must follow the field assignment, since the setup it runs builds the providers from
        // mChannelCode.
        finishInitialize();
    }

    @Override
    public void onBindViewHolder(@NonNull BaseViewHolder holder, int position, @NonNull List<Object> payloads) {
        // Adds no behaviour; binding with payloads is left to the base adapter.
        super.onBindViewHolder(holder, position, payloads);
    }
    @Override
    protected int getViewType(MMNews entity) {
        // Video is tested first: only right and middle styles get picture layouts, a right-style
        // video without middle_image_url falls back to text, and other styles reach the final
        // TEXT_NEWS.
        if (entity.article_type == MMNews.ARTICLE_TYPE_VIDEO) {
            if (entity.image_style == MMNews.IMAGE_STYLE_RIGHT) {
                if (entity.middle_image_url == null || TextUtils.isEmpty(entity.middle_image_url)) {
                    return TEXT_NEWS;
                } else {
                    return RIGHT_PIC_VIDEO_NEWS;
                }
            } else if (entity.image_style == MMNews.IMAGE_STYLE_MIDDLE) {
                return CENTER_SINGLE_PIC_NEWS;
            }
        } else if (entity.article_type == MMNews.ARTICLE_TYPE_WEBVIEW) {
            return WEBVIEW_NEWS;
        } else if (entity.article_type == MMNews.ARTICLE_TYPE_TEXT) {
            return TEXT_NEWS;
        } else if (entity.article_type == MMNews.ARTICLE_TYPE_IMAGE) {
            if (entity.image_style == MMNews.IMAGE_STYLE_RIGHT) {
                return RIGHT_PIC_VIDEO_NEWS;
            } else if (entity.image_style == MMNews.IMAGE_STYLE_MIDDLE) {
                return CENTER_SINGLE_PIC_NEWS;
            } else if (entity.image_style == MMNews.IMAGE_STYLE_THREE) {
                return THREE_PICS_NEWS;
            } else {
                // Unknown image styles default to one centred picture.
                return CENTER_SINGLE_PIC_NEWS;
            }
        } else if (entity.article_type == MMNews.ARTICLE_TYPE_AD) {
            // Ad items always use the centred single-picture layout, whatever their image style.
            return CENTER_SINGLE_PIC_NEWS;
        }
        // Fallback for unmatched article types and video styles.
        return TEXT_NEWS;
    }

    @Override
    public void registerItemProvider() {
        mProviderDelegate.registerProvider(new TextNewsItemProvider(mChannelCode));
        mProviderDelegate.registerProvider(new CenterPicNewsItemProvider(mChannelCode));
        mProviderDelegate.registerProvider(new RightPicNewsItemProvider(mChannelCode));
        mProviderDelegate.registerProvider(new ThreePicNewsItemProvider(mChannelCode));
        // One provider per type constant above; all five are built with the same channel code.
        mProviderDelegate.registerProvider(new WebViewItemProvider(mChannelCode));
    }
}
