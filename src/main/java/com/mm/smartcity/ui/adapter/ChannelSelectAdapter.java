/*
 * Shows TopicCategory items as channel-select rows, all drawn by one ChannelSelectItemProvider.
 */
package com.mm.smartcity.ui.adapter;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseViewHolder;
import com.chaychan.adapter.MultipleItemRvAdapter;
import com.mm.smartcity.model.entity.TopicCategory;
import com.mm.smartcity.ui.adapter.provider.topic.ChannelSelectItemProvider;

import java.util.List;

public class ChannelSelectAdapter extends MultipleItemRvAdapter<TopicCategory, BaseViewHolder> {
    public static final int CHANNEL_SELECT_TEXT = 199;

    public ChannelSelectAdapter(@Nullable List<TopicCategory> data) {
        super(data);
        // The base setup registers the provider through registerItemProvider.
        finishInitialize();
    }

    @Override
    public void registerItemProvider() {
        mProviderDelegate.registerProvider(new ChannelSelectItemProvider());
    }

    @Override
    protected int getViewType(TopicCategory entity) {
        // Every item gets the same view type, so the single provider draws all rows.
        return CHANNEL_SELECT_TEXT;
    }
}
