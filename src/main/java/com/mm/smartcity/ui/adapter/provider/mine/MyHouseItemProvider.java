/*
 * Binds one HouseUserBean into the house card: rows of type HOUSE_CARD get the item_my_house
 * layout, and convert copies the three text fields and registers the delete icon for child clicks.
 */
package com.mm.smartcity.ui.adapter.provider.mine;

import com.chad.library.adapter.base.BaseViewHolder;
import com.chaychan.adapter.BaseItemProvider;
import com.mm.smartcity.R;
import com.mm.smartcity.model.entity.HouseUserBean;
import com.mm.smartcity.ui.adapter.MyHouseAdapter;

/**
 * One bound house: address, relation, binding date and a delete button.
 */
public class MyHouseItemProvider extends BaseItemProvider<HouseUserBean, BaseViewHolder> {

    @Override
    public int viewType() {
        // Rows whose view type equals HOUSE_CARD are drawn by this provider.
        return MyHouseAdapter.HOUSE_CARD;
    }

    @Override
    public int layout() {
        return R.layout.item_my_house;
    }

    @Override
    public void convert(BaseViewHolder holder, HouseUserBean data, int position) {
        // Each text is set on every bind, so a recycled card shows only the current house.
        holder.setText(R.id.tv_house_desc, data.houseDesc)
                .setText(R.id.tv_relation, data.relation)
                .setText(R.id.tv_binding_date, data.bindingDate);
        // MyHouseActivity's child-click listener deletes on this id.
        holder.addOnClickListener(R.id.iv_delete);
    }
}
