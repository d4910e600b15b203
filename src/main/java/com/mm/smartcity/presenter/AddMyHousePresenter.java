/*
 * Fetches the option lists and checks used by a form that binds a house, and submits the finished
 * form. Every method passes an mApiService observable to addSubscription with a SubscriberCallBack
 * whose onSuccess forwards the payload to the matching IAddMyHouseView callback. The community and
 * relation lookups take no argument. The village, building, unit and house lookups each take an id
 * string, and all of them return ArrayList<MyHouseBean>, so an id taken from one returned list can
 * be passed to the next lookup. Every onError here is empty, so the view hears nothing when a
 * request fails.
 */
package com.mm.smartcity.presenter;

import com.mm.smartcity.api.SubscriberCallBack;
import com.mm.smartcity.base.BasePresenter;
import com.mm.smartcity.presenter.view.IAddMyHouseView;
import com.mm.smartcity.ui.activity.mine.addMyhouse.MyHouseBean;

import java.util.ArrayList;
import java.util.Map;

public class AddMyHousePresenter extends BasePresenter<IAddMyHouseView> {
    public AddMyHousePresenter(IAddMyHouseView mView) {
        super(mView);
    }

    /**
     * Sends the caller's map unchanged and passes the server's Boolean straight to the view, which
     * decides what true or false means for the form.
     */
    public void checkHousePhone(Map map){
        addSubscription(mApiService.checkHousePhone(map), new SubscriberCallBack<Boolean>() {
            @Override
            protected void onSuccess(Boolean aBoolean) {
                mView.onCheckHousePhoneSuccess(aBoolean);
            }

            @Override
            protected void onError() {

            }
        });
    }

    public void getCommunity(){
        addSubscription(mApiService.getCommunity(), new SubscriberCallBack<ArrayList<MyHouseBean>>() {
            @Override
            protected void onSuccess(ArrayList<MyHouseBean> list) {
                mView.onGetCommunitySuccess(list);
            }

            @Override
            protected void onError() {

            }
        });
    }

    /**
     * The id is passed through as given, and nothing here checks it for null or empty, so those
     * cases are left to the service.
     */
    public void getVillage(String id){
        addSubscription(mApiService.getVillage(id), new SubscriberCallBack<ArrayList<MyHouseBean>>() {
            @Override
            protected void onSuccess(ArrayList<MyHouseBean> list) {
                mView.onGetVillageSuccess(list);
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

    public void getUnit(String id){
        addSubscription(mApiService.getUnit(id), new SubscriberCallBack<ArrayList<MyHouseBean>>() {
            @Override
            protected void onSuccess(ArrayList<MyHouseBean> list) {
                mView.onGetUnitSuccess(list);
            }

            @Override
            protected void onError() {

            }
        });
    }

    public void getHouse(String id){
        addSubscription(mApiService.getHouse(id), new SubscriberCallBack<ArrayList<MyHouseBean>>() {
            @Override
            protected void onSuccess(ArrayList<MyHouseBean> list) {
                mView.onGetHouseSuccess(list);
            }

            @Override
            protected void onError() {

            }
        });
    }

    public void getHouseRelation(){
        addSubscription(mApiService.getHouseRelation(), new SubscriberCallBack<ArrayList<MyHouseBean>>() {
            @Override
            protected void onSuccess(ArrayList<MyHouseBean> list) {
                mView.onGetHouseRelationSuccess(list);
            }

            @Override
            protected void onError() {

            }
        });
    }


    /**
     * Submits the caller's map as the new binding and hands the String payload to
     * onAddMyHouseSuccess; a failed submit gives the view no callback at all.
     */
    public void addHouse(Map map){
        addSubscription(mApiService.addHouse(map), new SubscriberCallBack<String>() {
            @Override
            protected void onSuccess(String data) {
                mView.onAddMyHouseSuccess(data);
            }

            @Override
            protected void onError() {

            }
        });
    }
}
