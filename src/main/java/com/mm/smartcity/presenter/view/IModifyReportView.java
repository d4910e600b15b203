/*
 * Declares callbacks for editing a report: option lists of MyHouseBean, a publish outcome, an
 * upload token and a bare error.
 */
package com.mm.smartcity.presenter.view;

import com.mm.smartcity.ui.activity.mine.addMyhouse.MyHouseBean;

import java.util.ArrayList;
import java.util.List;

public interface IModifyReportView{
    void onError();
    /**
     * Takes a List, while the other list callbacks here take ArrayList.
     */
    void getRepairVillageSuccess(List<MyHouseBean> list);
    void onGetBuildingSuccess(ArrayList<MyHouseBean> list);
    void onGetHouseSuccess(ArrayList<MyHouseBean> list);
    void onPublishSuccess();
    void onGetUploadTokenSuccess(String token);

    void onGetTypeSuccess(ArrayList<MyHouseBean> list);
}
