package com.mm.smartcity.ui.adapter.provider.bank;

import com.mm.smartcity.ui.adapter.provider.news.RightPicNewsItemProvider;

/**
 * Bank article rows look like the news rows of the same view type.
 */
public class RightPicBankItemProvider extends RightPicNewsItemProvider {

    public RightPicBankItemProvider(String channelCode) {
        super(channelCode);
    }
}
