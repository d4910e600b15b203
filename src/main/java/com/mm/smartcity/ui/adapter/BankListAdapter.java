/*
 * Maps each MMNews item of a bank channel to one of four row layouts and draws it through matching
 * item providers. getViewType picks a type constant from the article type and image style, and the
 * MultipleItemRvAdapter base hands each row to the provider registered for that type. Every
 * provider is built with the channel code given to the constructor.
 */
package com.mm.smartcity.ui.adapter;

import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseViewHolder;
import com.chaychan.adapter.MultipleItemRvAdapter;
import com.mm.smartcity.model.entity.MMNews;
import com.mm.smartcity.ui.adapter.provider.bank.CenterPicBankItemProvider;
import com.mm.smartcity.ui.adapter.provider.bank.RightPicBankItemProvider;
import com.mm.smartcity.ui.adapter.provider.bank.TextBankItemProvider;
import com.mm.smartcity.ui.adapter.provider.bank.ThreePicBankItemProvider;

import java.util.List;

public class BankListAdapter extends MultipleItemRvAdapter<MMNews, BaseViewHolder> {

    /**
     * View type keys returned by getViewType; the base adapter uses them to find the provider
     * registered for each row.
     */
    public static final int TEXT_NEWS = 100;
    public static final int CENTER_SINGLE_PIC_NEWS = 200;
    public static final int RIGHT_PIC_VIDEO_NEWS = 300;
    public static final int THREE_PICS_NEWS = 400;


    private String mChannelCode;

    public BankListAdapter(String channelCode, @Nullable List<MMNews> data) {
        super(data);
        this.mChannelCode = channelCode;
        // Runs the base adapter's setup, which calls registerItemProvider, so it must come after
        // mChannelCode is set or the providers would receive null.
        finishInitialize();
    }

    @Override
    protected int getViewType(MMNews entity) {
        // Video items get a picture layout only for right or middle styles, and any other style
        // falls through to TEXT_NEWS at the end. A right-style video with an empty
        // middle_image_url also shows as text, because there is no picture to place.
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
                // Image items with an unrecognised style default to the single centred picture.
                return CENTER_SINGLE_PIC_NEWS;
            }
        }
        // Any other article type, and any unmatched video style, renders as text.
        return TEXT_NEWS;
    }

    @Override
    public void registerItemProvider() {
        mProviderDelegate.registerProvider(new TextBankItemProvider(mChannelCode));
        mProviderDelegate.registerProvider(new CenterPicBankItemProvider(mChannelCode));
        mProviderDelegate.registerProvider(new RightPicBankItemProvider(mChannelCode));
        mProviderDelegate.registerProvider(new ThreePicBankItemProvider(mChannelCode));
    }
}
