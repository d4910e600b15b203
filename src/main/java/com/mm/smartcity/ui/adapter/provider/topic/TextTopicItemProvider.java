/*
 * Binds a text-only topic row. The base provider fills all shared fields and setData adds nothing,
 * so no image is loaded.
 */
package com.mm.smartcity.ui.adapter.provider.topic;

import com.chad.library.adapter.base.BaseViewHolder;
import com.mm.smartcity.R;
import com.mm.smartcity.model.entity.Topic;
import com.mm.smartcity.ui.adapter.TopicListAdapter;

public class TextTopicItemProvider extends BaseTopicItemProvider{

    public TextTopicItemProvider(String groupCode) {
        super(groupCode);
    }

    @Override
    public int viewType() {
        return TopicListAdapter.TEXT_TOPIC;
    }

    @Override
    public int layout() {
        return R.layout.item_text_topic;
    }

    @Override
    protected void setData(BaseViewHolder holder, Topic t) {

    }
}
