/*
 * Drives a complaint form: it loads the form's option lists, fetches an upload token, and posts
 * the complaint with photos as one multipart form. The lookups pass the service result to the view
 * through SubscriberCallBack.onSuccess and stay silent on failure, while the token request and the
 * submit report failure through onError. getBuilding and getBindHouse both deliver through
 * onGetBuildingSuccess.
 */
package com.mm.smartcity.presenter;

import com.mm.smartcity.api.SubscriberCallBack;
import com.mm.smartcity.base.BasePresenter;
import com.mm.smartcity.model.response.ResultResponse;
import com.mm.smartcity.presenter.view.IComplaintReportView;
import com.mm.smartcity.ui.activity.mine.addMyhouse.MyHouseBean;
import com.socks.library.KLog;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import rx.Subscriber;

public class ComplaintReportPresenter extends BasePresenter<IComplaintReportView>  {
    public ComplaintReportPresenter(IComplaintReportView mView) {
        super(mView);
    }

    /**
     * Uses a plain rx Subscriber rather than SubscriberCallBack, so the Throwable can be logged
     * before onError runs; the view gets resultResponse.data as the token.
     */
    public void getUploadToken(){
        addSubscription(mApiService.getQiniuUploadToken(), new Subscriber<ResultResponse<String>>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                KLog.e(e.getLocalizedMessage());
                mView.onError();
            }

            @Override
            public void onNext(ResultResponse<String> resultResponse) {
                mView.onGetUploadTokenSuccess(resultResponse.data);
            }
        });
    };

    public void getType(){
        addSubscription(mApiService.getComplaintType(), new SubscriberCallBack<ArrayList<MyHouseBean>>() {
            @Override
            protected void onSuccess(ArrayList<MyHouseBean> list) {
                mView.onGetTypeSuccess(list);
            }

            @Override
            protected void onError() {

            }
        });
    }

    public void getBuilding(String id){
        addSubscription(mApiService.getBuilding(id), new SubscriberCallBack<ArrayList<MyHouseBean>>() {
            @Override
            protected void onSuccess(ArrayList<MyHouseBean> list) {
                mView.onGetBuildingSuccess(list);
            }

            @Override
            protected void onError() {

            }
        });
    }

    public void getSelectVillage(){
        addSubscription(mApiService.getRepairVillage(), new SubscriberCallBack<List<MyHouseBean>>() {
            @Override
            protected void onSuccess(List<MyHouseBean> list) {
                mView.getRepairVillageSuccess(list);
            }

            @Override
            protected void onError() {

            }
        });
    }

    public void getBindHouse(){
        addSubscription(mApiService.getBindHouse(), new SubscriberCallBack<ArrayList<MyHouseBean>>() {
            @Override
            protected void onSuccess(ArrayList<MyHouseBean> list) {
                mView.onGetBuildingSuccess(list);
            }

            @Override
            protected void onError() {

            }
        });
    }

    /**
     * fileList must not be null, because size() is called on it directly. pathMap may be null, in
     * which case only file parts are sent.
     */
    public void publish(ArrayList<File> fileList, final Map<String,String> pathMap){
        MultipartBody.Builder builder = new MultipartBody.Builder();

        for (int i = 0;i<fileList.size();i++){
            File file = fileList.get(i);
            file.getPath();


            // Every file is labelled image/png whatever its real format, and each goes under the
            // same part name "file", so two photos give two parts named file. OkHttp reads the
            // file contents when the body is written, so the files must still exist when the
            // request runs.
            RequestBody requestBody = RequestBody.create(MediaType.parse("image/png"), file);
            builder.addFormDataPart("file", file.getName(), requestBody);
        }
        // Each map entry becomes a plain text field, added in keySet order. For example, {content:
        // "leak", type: "3"} plus one photo gives three parts: file, content and type.
        if(pathMap!=null){
            for(String key:pathMap.keySet()){
                builder.addFormDataPart(key,pathMap.get(key));
            }
        }

        // FORM sends multipart/form-data; without this line the builder's default multipart/mixed
        // type would be used.
        builder.setType(MultipartBody.FORM);
        MultipartBody multipartBody = builder.build();

        addSubscription(mApiService.complaintSubmit(multipartBody), new SubscriberCallBack() {
            @Override
            protected void onSuccess(Object o) {
                mView.onPublishSuccess();
            }

            @Override
            protected void onError() {
                mView.onError();
            }
        });
    }
}
