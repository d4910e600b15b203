package com.mm.smartcity.ui.adapter.provider.bank;

import com.mm.smartcity.ui.adapter.provider.news.ThreePicNewsItemProvider;

/**
 * Bank article rows look like the news rows of the same view type.
 */
public class ThreePicBankItemProvider extends ThreePicNewsItemProvider {

    public ThreePicBankItemProvider(String channelCode) {
        super(channelCode);
    }
}
