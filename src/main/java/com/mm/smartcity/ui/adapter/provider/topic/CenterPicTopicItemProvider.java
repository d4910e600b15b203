/*
 * Binds a topic row with one centred picture. The first image is loaded into iv_img. When the
 * topic has more than one image, a bottom-right badge shows the image count with a picture-group
 * icon.
 */
package com.mm.smartcity.ui.adapter.provider.topic;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.mm.smartcity.R;
import com.mm.smartcity.model.entity.Topic;
import com.mm.smartcity.ui.adapter.TopicListAdapter;
import com.mm.smartcity.utils.GlideUtils;
import com.mm.smartcity.utils.UIUtils;

public class CenterPicTopicItemProvider extends BaseTopicItemProvider{

    public CenterPicTopicItemProvider(String groupCode) {
        super(groupCode);
    }

    @Override
    public int viewType() {
        return TopicListAdapter.CENTER_SINGLE_PIC_TOPIC;
    }

    @Override
    public int layout() {
        return R.layout.item_center_pic_topic;
    }

    @Override
    protected void setData(BaseViewHolder holder, Topic t) {
        TextView tvBottomRight = (TextView) holder.getView(R.id.tv_bottom_right);
        // The play icon is always hidden for this row type.
        holder.setVisible(R.id.iv_play, false);
        // With exactly one image the badge is hidden and its drawable is cleared, so a recycled
        // view keeps no stale icon. Any other count, for example 3, shows "3" followed by the
        // img_unit string.
        if(t.images.size() == 1){
            holder.setVisible(R.id.ll_bottom_right, false);
            tvBottomRight.setVisibility(View.GONE);
            tvBottomRight.setCompoundDrawables(null,null,null,null);
        } else {
            holder.setVisible(R.id.ll_bottom_right, true);
            tvBottomRight.setVisibility(View.VISIBLE);
            tvBottomRight.setCompoundDrawablesWithIntrinsicBounds(mContext.getResources(). getDrawable(R.mipmap.icon_picture_group),
                    null,null,null);
            holder.setText(R.id.tv_bottom_right, t.images.size() + UIUtils.getString(R.string.img_unit));
        }
        // Loads the value under the "images" key of the first image map, so the list must not be
        // empty.
        GlideUtils.load(mContext, t.images.get(0).get("images"),(ImageView) holder.getView(R.id.iv_img));
    }

}
