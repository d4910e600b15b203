/*
 * Declares callbacks for listing a user's houses, reporting a delete outcome and a bare error.
 */
package com.mm.smartcity.presenter.view;

import com.mm.smartcity.model.entity.HouseUserBean;

import java.util.List;

public interface IMyHouseView {
    void onError();
    void onGetMyHouseList(List<HouseUserBean> list);
    void onDeleteMyHouseSuccess(Boolean success);
}
