/*
 * Renders a topic category as a single text row in the channel-select list, showing its name. The
 * view type and layout tie it to the CHANNEL_SELECT_TEXT rows of that adapter.
 */
package com.mm.smartcity.ui.adapter.provider.topic;

import com.chad.library.adapter.base.BaseViewHolder;
import com.chaychan.adapter.BaseItemProvider;
import com.mm.smartcity.R;
import com.mm.smartcity.model.entity.TopicCategory;
import com.mm.smartcity.ui.adapter.ChannelSelectAdapter;

public class ChannelSelectItemProvider extends BaseItemProvider<TopicCategory, BaseViewHolder> {


    @Override
    public int viewType() {
        return ChannelSelectAdapter.CHANNEL_SELECT_TEXT;
    }

    @Override
    public int layout() {
        return R.layout.item_channel_select_text;
    }

    @Override
    public void convert(BaseViewHolder holder, TopicCategory t, int position) {
        holder.setText(R.id.tv_event_person_name, t.name);
    }
}
