/*
 * Binds three-picture news rows: the base class fills the text fields, and setData walks the three
 * image views in order and pairs each one with the same index in image_list.
 */
package com.mm.smartcity.ui.adapter.provider.news;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.mm.smartcity.R;
import com.mm.smartcity.model.entity.MMNews;
import com.mm.smartcity.ui.adapter.NewsListAdapter;
import com.mm.smartcity.utils.GlideUtils;

public class ThreePicNewsItemProvider extends BaseNewsItemProvider {

    /**
     * The order decides the pairing: index 0 goes to iv_img1, 1 to iv_img2 and 2 to iv_img3.
     */
    private static final int[] IMAGE_IDS = {R.id.iv_img1, R.id.iv_img2, R.id.iv_img3};

    public ThreePicNewsItemProvider(String channelCode) {
    }

    @Override
    public int viewType() {
        return NewsListAdapter.THREE_PICS_NEWS;
    }

    @Override
    public int layout() {
        return R.layout.item_three_pics_news;
    }

    /**
     * Up to three images from image_list, each under the key "image_list".
     */
    @Override
    protected void setData(BaseViewHolder helper, MMNews data) {
        for (int i = 0; i < IMAGE_IDS.length; i++) {
            // A null list, or one shorter than three, gives null for the missing slots; for
            // example, two images pass null for the third view.
            String url = data.image_list != null && i < data.image_list.size()
                    ? data.image_list.get(i).get("image_list") : null;
            GlideUtils.load(mContext, url, (ImageView) helper.getView(IMAGE_IDS[i]));
        }
    }
}
