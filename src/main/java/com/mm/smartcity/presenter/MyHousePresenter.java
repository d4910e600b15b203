/*
 * Loads the house list for IMyHouseView and deletes an entry by id, relaying each result to the
 * view; failures of either request are ignored.
 */
package com.mm.smartcity.presenter;

import com.mm.smartcity.api.SubscriberCallBack;
import com.mm.smartcity.base.BasePresenter;
import com.mm.smartcity.model.entity.HouseUserBean;
import com.mm.smartcity.presenter.view.IMyHouseView;

import java.util.List;

public class MyHousePresenter extends BasePresenter<IMyHouseView> {
    public MyHousePresenter(IMyHouseView mView) {
        super(mView);
    }

    public void getMyHouseList(){
        addSubscription(mApiService.getMyHouseList(), new SubscriberCallBack<List<HouseUserBean>>() {
            @Override
            protected void onSuccess(List<HouseUserBean> houseUserBeans) {
                mView.onGetMyHouseList(houseUserBeans);
            }

            @Override
            protected void onError() {

            }
        });
    }

    /**
     * The server's Boolean is passed on as is, so the view must check it rather than treat the
     * callback as success. Nothing here reloads the list after a delete.
     */
    public void deleteMyHouse(String id){
        addSubscription(mApiService.deleteMyHouse(id), new SubscriberCallBack<Boolean>() {
            @Override
            protected void onSuccess(Boolean success) {
                mView.onDeleteMyHouseSuccess(success);
            }

            @Override
            protected void onError() {

            }
        });
    }
}
