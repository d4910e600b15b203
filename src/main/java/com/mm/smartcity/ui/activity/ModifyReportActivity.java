/*
 * Gives the repair-report form its layout and presenter. Each data request and publish the shared
 * form makes is sent straight to that presenter.
 */
package com.mm.smartcity.ui.activity;

import com.mm.smartcity.R;
import com.mm.smartcity.presenter.ModifyReportPresenter;
import com.mm.smartcity.presenter.view.IModifyReportView;
import com.mm.smartcity.ui.activity.mine.addMyhouse.MyHouseBean;

import java.io.File;
import java.util.ArrayList;
import java.util.Map;

/**
 * 报修：sent to villageRepair/save.
 */
public class ModifyReportActivity extends ReportActivity<ModifyReportPresenter> implements IModifyReportView {

    /**
     * The presenter gets this activity, which implements IModifyReportView, as its view.
     */
    @Override
    protected ModifyReportPresenter createPresenter() {
        return new ModifyReportPresenter(this);
    }

    @Override
    protected int provideContentViewId() {
        return R.layout.activity_modify_report;
    }

    @Override
    protected void getType() {
        mPresenter.getType();
    }

    @Override
    protected void getSelectVillage() {
        mPresenter.getSelectVillage();
    }

    @Override
    protected void getBuilding(String villageId) {
        mPresenter.getBuilding(villageId);
    }

    @Override
    protected void getBindHouse() {
        mPresenter.getBindHouse();
    }

    @Override
    protected void publish(ArrayList<File> fileList, Map<String, String> pathMap) {
        mPresenter.publish(fileList, pathMap);
    }

    @Override
    public void onGetHouseSuccess(ArrayList<MyHouseBean> list) {
    }
}
