package com.mm.smartcity.ui.adapter.provider.bank;

import com.mm.smartcity.ui.adapter.provider.news.CenterPicNewsItemProvider;

/**
 * Bank article rows look like the news rows of the same view type.
 */
public class CenterPicBankItemProvider extends CenterPicNewsItemProvider {

    public CenterPicBankItemProvider(String channelCode) {
        super(channelCode);
    }
}
