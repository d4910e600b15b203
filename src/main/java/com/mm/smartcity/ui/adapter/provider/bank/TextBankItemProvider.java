package com.mm.smartcity.ui.adapter.provider.bank;

import com.mm.smartcity.ui.adapter.provider.news.TextNewsItemProvider;

/**
 * Bank article rows look like the news rows of the same view type.
 */
public class TextBankItemProvider extends TextNewsItemProvider {

    public TextBankItemProvider(String channelCode) {
        super(channelCode);
    }
}
