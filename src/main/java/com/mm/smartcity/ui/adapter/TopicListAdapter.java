/*
 * Picks a row layout for each Topic from its video flag and image count. It registers four item
 * providers, each built with the same group code.
 */
package com.mm.smartcity.ui.adapter;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseViewHolder;
import com.chaychan.adapter.MultipleItemRvAdapter;
import com.mm.smartcity.model.entity.Topic;
import com.mm.smartcity.ui.adapter.provider.topic.CenterPicTopicItemProvider;
import com.mm.smartcity.ui.adapter.provider.topic.RightPicTopicItemProvider;
import com.mm.smartcity.ui.adapter.provider.topic.TextTopicItemProvider;
import com.mm.smartcity.ui.adapter.provider.topic.ThreePicTopicItemProvider;

import java.util.List;

public class TopicListAdapter extends MultipleItemRvAdapter<Topic, BaseViewHolder> {
    public static final int TEXT_TOPIC = 100;
    public static final int CENTER_SINGLE_PIC_TOPIC = 200;
    public static final int RIGHT_PIC_TOPIC = 300;
    public static final int THREE_PICS_TOPIC = 400;

    private String mGroupCode;

    public TopicListAdapter(String groupCode, @Nullable List<Topic> data) {
        super(data);
        mGroupCode = groupCode;
        // mGroupCode must be set before this call, because finishInitialize runs
        // registerItemProvider, which hands the code to every provider.
        finishInitialize();
    }

    @Override
    protected int getViewType(Topic topic) {
        // A topic with a video always uses the text layout, whatever its image count. For example,
        // 5 images and no video gives THREE_PICS_TOPIC, and 2 images gives RIGHT_PIC_TOPIC. 0
        // images, a negative count or a video gives TEXT_TOPIC.
        if (!topic.has_video) {
            // 多种类型的帖子展示样式的选择
            if (topic.image_count >= 3) {
                return THREE_PICS_TOPIC;
            } else if (topic.image_count >= 1 && topic.image_count < 3) {
                return RIGHT_PIC_TOPIC;
            }
        }
        return TEXT_TOPIC;
    }

    @Override
    public void registerItemProvider() {
        mProviderDelegate.registerProvider(new TextTopicItemProvider(mGroupCode));
        mProviderDelegate.registerProvider(new ThreePicTopicItemProvider(mGroupCode));
        mProviderDelegate.registerProvider(new CenterPicTopicItemProvider(mGroupCode));
        mProviderDelegate.registerProvider(new RightPicTopicItemProvider(mGroupCode));
    }
}
