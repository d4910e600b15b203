/*
 * Binds a topic row with one picture on the right. The base provider fills the shared fields, and
 * this class only loads the first image's "images" value into iv_img.
 */
package com.mm.smartcity.ui.adapter.provider.topic;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.mm.smartcity.R;
import com.mm.smartcity.model.entity.Topic;
import com.mm.smartcity.ui.adapter.TopicListAdapter;
import com.mm.smartcity.utils.GlideUtils;

public class RightPicTopicItemProvider extends BaseTopicItemProvider{

    public RightPicTopicItemProvider(String groupCode) {
        super(groupCode);
    }

    @Override
    public int viewType() {
        return TopicListAdapter.RIGHT_PIC_TOPIC;
    }

    @Override
    public int layout() {
        return R.layout.item_right_pic_topic;
    }

    @Override
    protected void setData(BaseViewHolder holder, Topic t) {
        // Requires at least one entry in the images list.
        GlideUtils.load(mContext, t.images.get(0).get("images"),(ImageView) holder.getView(R.id.iv_img));
    }
}
