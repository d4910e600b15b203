/*
 * Binds centre single-picture news rows: the base class fills the text fields, and setData loads
 * one picture and shows or hides the video play icon and duration.
 */
package com.mm.smartcity.ui.adapter.provider.news;

import android.text.TextUtils;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.mm.smartcity.R;
import com.mm.smartcity.model.entity.MMNews;
import com.mm.smartcity.ui.adapter.NewsListAdapter;
import com.mm.smartcity.utils.GlideUtils;

public class CenterPicNewsItemProvider extends BaseNewsItemProvider {

    public CenterPicNewsItemProvider(String channelCode) {
    }

    @Override
    public int viewType() {
        return NewsListAdapter.CENTER_SINGLE_PIC_NEWS;
    }

    @Override
    public int layout() {
        return R.layout.item_center_pic_news;
    }

    /**
     * The large image, else the middle one; videos also show a play icon and their duration.
     */
    @Override
    protected void setData(BaseViewHolder helper, MMNews data) {
        String url = TextUtils.isEmpty(data.large_image_url) ? data.middle_image_url : data.large_image_url;
        GlideUtils.load(mContext, url, (ImageView) helper.getView(R.id.iv_img));
        boolean isVideo = data.article_type == MMNews.ARTICLE_TYPE_VIDEO;
        // Both views are set either way, so a recycled row does not keep a video badge.
        helper.setVisible(R.id.iv_play, isVideo);
        helper.setVisible(R.id.tv_duration, isVideo);
        if (isVideo) {
            // video_time is split into minutes and seconds, each padded to two digits, e.g. 125
            // shows 02:05 and 3725 shows 62:05.
            helper.setText(R.id.tv_duration, String.format("%02d:%02d", data.video_time / 60, data.video_time % 60));
        }
    }
}
