/*
 * Binds web-view news rows by loading each item's url into the row's WebView; it extends
 * BaseItemProvider directly, so no title or author fields are set.
 */
package com.mm.smartcity.ui.adapter.provider.news;

import android.webkit.WebView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.chaychan.adapter.BaseItemProvider;
import com.mm.smartcity.R;
import com.mm.smartcity.model.entity.MMNews;
import com.mm.smartcity.ui.adapter.NewsListAdapter;

/**
 * A row that embeds the page at the item's url.
 */
public class WebViewItemProvider extends BaseItemProvider<MMNews, BaseViewHolder> {

    public WebViewItemProvider(String channelCode) {
    }

    @Override
    public int viewType() {
        return NewsListAdapter.WEBVIEW_NEWS;
    }

    @Override
    public int layout() {
        return R.layout.item_webview_news;
    }

    @Override
    public void convert(BaseViewHolder helper, MMNews data, int position) {
        WebView webView = helper.getView(R.id.wv_content);
        // Runs on every bind, so a recycled row starts loading the new item's page.
        webView.loadUrl(data.url);
    }
}
