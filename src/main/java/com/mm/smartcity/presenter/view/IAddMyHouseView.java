/*
 * Declares callbacks that hand an implementer lists of MyHouseBean for each level of a housing
 * lookup, and results for a phone check and an added house.
 */
package com.mm.smartcity.presenter.view;

import com.mm.smartcity.ui.activity.mine.addMyhouse.MyHouseBean;

import java.util.ArrayList;

public interface IAddMyHouseView {
    void onGetCommunitySuccess(ArrayList<MyHouseBean> list);

    void onGetVillageSuccess(ArrayList<MyHouseBean> list);

    void onGetBuildingSuccess(ArrayList<MyHouseBean> list);

    void onGetUnitSuccess(ArrayList<MyHouseBean> list);

    void onGetHouseSuccess(ArrayList<MyHouseBean> list);

    void onGetHouseRelationSuccess(ArrayList<MyHouseBean> list);

    /**
     * Boxed Boolean, so an implementer should allow for null before unboxing.
     */
    void onCheckHousePhoneSuccess(Boolean exist);

    void onAddMyHouseSuccess(String id);
}
