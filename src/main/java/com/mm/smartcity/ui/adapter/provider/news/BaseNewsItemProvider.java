/*
 * Base binding for news rows: convert fills the title, author, comment count, time and top label
 * shared by the news layouts, then calls setData so each subclass binds its own images.
 */
package com.mm.smartcity.ui.adapter.provider.news;

import android.view.View;

import com.chad.library.adapter.base.BaseViewHolder;
import com.chaychan.adapter.BaseItemProvider;
import com.mm.smartcity.R;
import com.mm.smartcity.model.entity.MMNews;
import com.mm.smartcity.utils.TimeUtils;

/**
 * Fills the fields every news row shows; subclasses add their pictures in setData.
 */
public abstract class BaseNewsItemProvider extends BaseItemProvider<MMNews, BaseViewHolder> {

    @Override
    public void convert(BaseViewHolder helper, MMNews data, int position) {
        // publish_time is multiplied by 1000L, turning seconds into milliseconds in long
        // arithmetic before formatting.
        helper.setText(R.id.tv_title, data.title)
                .setText(R.id.tv_author, data.author)
                .setText(R.id.tv_comment_num, data.comment_count + "评论")
                .setText(R.id.tv_time, TimeUtils.getShortTime(data.publish_time * 1000L));
        // Both states are set, so a recycled row does not keep the label from an earlier item.
        helper.getView(R.id.tv_top).setVisibility(data.top == 1 ? View.VISIBLE : View.GONE);
        setData(helper, data);
    }

    protected abstract void setData(BaseViewHolder helper, MMNews data);
}
