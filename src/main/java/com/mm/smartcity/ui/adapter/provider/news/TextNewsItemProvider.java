/*
 * Binds text-only news rows with the item_text_news layout; every visible field comes from the
 * base class convert.
 */
package com.mm.smartcity.ui.adapter.provider.news;

import com.chad.library.adapter.base.BaseViewHolder;
import com.mm.smartcity.R;
import com.mm.smartcity.model.entity.MMNews;
import com.mm.smartcity.ui.adapter.NewsListAdapter;

public class TextNewsItemProvider extends BaseNewsItemProvider {

    public TextNewsItemProvider(String channelCode) {
    }

    @Override
    public int viewType() {
        return NewsListAdapter.TEXT_NEWS;
    }

    @Override
    public int layout() {
        return R.layout.item_text_news;
    }

    /**
     * Left empty because a text row has no picture to load.
     */
    @Override
    protected void setData(BaseViewHolder helper, MMNews data) {

    }
}
