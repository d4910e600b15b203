/*
 * Loads two service lists for the view: getHomeServiceList delivers ServiceItemEntity entries and
 * getAllServiceList delivers ServiceModel entries, each through its own view callback. The two
 * requests share no state here and can be issued in either order.
 */
package com.mm.smartcity.presenter;

import com.mm.smartcity.api.SubscriberCallBack;
import com.mm.smartcity.base.BasePresenter;
import com.mm.smartcity.model.entity.ServiceItemEntity;
import com.mm.smartcity.model.entity.ServiceModel;
import com.mm.smartcity.presenter.view.INewsServiceView;

import java.util.List;

public class NewsServicePresenter extends BasePresenter<INewsServiceView> {

    public NewsServicePresenter(INewsServiceView mView) {
        super(mView);
    }

    public void getHomeServiceList() {
        addSubscription(mApiService.getHomeServiceList()
                , new SubscriberCallBack<List<ServiceItemEntity>>() {

                    @Override
                    protected void onSuccess(List<ServiceItemEntity> tResponse) {
                        mView.onGetServiceDataSuccess(tResponse);
                    }

                    // Both onError bodies in this class are empty, so neither service request
                    // tells the view when it fails.
                    @Override
                    protected void onError() {

                    }
                });
    }

    public void getAllServiceList() {
        addSubscription(mApiService.getAllServiceList()
                , new SubscriberCallBack<List<ServiceModel>>() {

                    @Override
                    protected void onSuccess(List<ServiceModel> tResponse) {
                        mView.onGetAllServiceDataSuccess(tResponse);
                    }

                    @Override
                    protected void onError() {

                    }
                });
    }
}
