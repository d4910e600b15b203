/*
 * Shows HouseUserBean entries as house cards, all drawn by one MyHouseItemProvider.
 */
package com.mm.smartcity.ui.adapter;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseViewHolder;
import com.chaychan.adapter.MultipleItemRvAdapter;
import com.mm.smartcity.model.entity.HouseUserBean;
import com.mm.smartcity.ui.adapter.provider.mine.MyHouseItemProvider;

import java.util.List;

public class MyHouseAdapter extends MultipleItemRvAdapter<HouseUserBean, BaseViewHolder> {
    public static final int HOUSE_CARD = 199;

    public MyHouseAdapter(@Nullable List<HouseUserBean> data) {
        super(data);
        finishInitialize();
    }

    @Override
    public void registerItemProvider() {
        mProviderDelegate.registerProvider(new MyHouseItemProvider());
    }

    @Override
    protected int getViewType(HouseUserBean entity) {
        // Single view type for every item; it shares the value 199 with ChannelSelectAdapter, but
        // each adapter registers its own provider.
        return HOUSE_CARD;
    }
}
