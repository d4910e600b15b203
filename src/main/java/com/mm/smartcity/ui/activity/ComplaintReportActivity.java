/*
 * Complaint screen that gives ReportActivity its presenter and layout. Each ReportActivity hook
 * (type list, village, building, bound house, publish) is passed unchanged to
 * ComplaintReportPresenter.
 */
package com.mm.smartcity.ui.activity;

import com.mm.smartcity.R;
import com.mm.smartcity.presenter.ComplaintReportPresenter;
import com.mm.smartcity.presenter.view.IComplaintReportView;

import java.io.File;
import java.util.ArrayList;
import java.util.Map;

/**
 * 投诉：sent to complaint/save.
 */
public class ComplaintReportActivity extends ReportActivity<ComplaintReportPresenter> implements IComplaintReportView {

    @Override
    protected ComplaintReportPresenter createPresenter() {
        return new ComplaintReportPresenter(this);
    }

    @Override
    protected int provideContentViewId() {
        return R.layout.activity_complaint_report;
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
        // The file list and the map go to the presenter exactly as given, with no checks here.
        mPresenter.publish(fileList, pathMap);
    }
}
