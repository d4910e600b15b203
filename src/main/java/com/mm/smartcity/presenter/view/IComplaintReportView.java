/*
 * Declares callbacks for a report form: lists of MyHouseBean options, a publish outcome, an upload
 * token and a bare error.
 */
package com.mm.smartcity.presenter.view;

import com.mm.smartcity.ui.activity.mine.addMyhouse.MyHouseBean;

import java.util.ArrayList;
import java.util.List;

public interface IComplaintReportView{
    void onError();
    /**
     * Takes a List, while the other list callbacks here take ArrayList.
     */
    void getRepairVillageSuccess(List<MyHouseBean> list);
    void onGetBuildingSuccess(ArrayList<MyHouseBean> list);
    void onPublishSuccess();
    void onGetUploadTokenSuccess(String token);

    void onGetTypeSuccess(ArrayList<MyHouseBean> list);
}
