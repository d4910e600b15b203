/*
 * Binds right-picture news rows: the base class fills the shared text fields, and setData loads
 * the middle image and shows a duration block only for video articles.
 */
package com.mm.smartcity.ui.adapter.provider.news;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.mm.smartcity.R;
import com.mm.smartcity.model.entity.MMNews;
import com.mm.smartcity.ui.adapter.NewsListAdapter;
import com.mm.smartcity.utils.GlideUtils;

public class RightPicNewsItemProvider extends BaseNewsItemProvider {

    public RightPicNewsItemProvider(String channelCode) {
    }

    @Override
    public int viewType() {
        return NewsListAdapter.RIGHT_PIC_VIDEO_NEWS;
    }

    @Override
    public int layout() {
        return R.layout.item_right_pic_news;
    }

    @Override
    protected void setData(BaseViewHolder helper, MMNews data) {
        GlideUtils.load(mContext, data.middle_image_url, (ImageView) helper.getView(R.id.iv_img));
        boolean isVideo = data.article_type == MMNews.ARTICLE_TYPE_VIDEO;
        // The whole ll_duration block is toggled on every bind, so recycled rows reset.
        helper.setVisible(R.id.ll_duration, isVideo);
        if (isVideo) {
            // Minutes and seconds from video_time, e.g. 75 shows 01:15.
            helper.setText(R.id.tv_duration, String.format("%02d:%02d", data.video_time / 60, data.video_time % 60));
        }
    }
}
