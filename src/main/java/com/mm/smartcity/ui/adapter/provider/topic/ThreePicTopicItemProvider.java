/*
 * Binds a topic row with three pictures. After the base provider fills the shared fields, it loads
 * the "images" value of the first three image maps into iv_img1, iv_img2 and iv_img3.
 */
package com.mm.smartcity.ui.adapter.provider.topic;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.mm.smartcity.R;
import com.mm.smartcity.model.entity.Topic;
import com.mm.smartcity.ui.adapter.TopicListAdapter;
import com.mm.smartcity.utils.GlideUtils;

public class ThreePicTopicItemProvider extends BaseTopicItemProvider{
    public ThreePicTopicItemProvider(String groupCode) {
        super(groupCode);
    }

    @Override
    public int viewType() {
        return TopicListAdapter.THREE_PICS_TOPIC;
    }

    @Override
    public int layout() {
        return R.layout.item_three_pics_topic;
    }

    @Override
    protected void setData(BaseViewHolder holder, Topic t) {
        // The list must hold at least three entries; any images after the third are not shown.
        GlideUtils.load(mContext, t.images.get(0).get("images"),(ImageView) holder.getView(R.id.iv_img1));
        GlideUtils.load(mContext, t.images.get(1).get("images"),(ImageView) holder.getView(R.id.iv_img2));
        GlideUtils.load(mContext, t.images.get(2).get("images"),(ImageView) holder.getView(R.id.iv_img3));

    }
}
