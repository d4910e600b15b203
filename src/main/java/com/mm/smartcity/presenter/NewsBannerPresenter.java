/*
 * Fetches the news banner list through the API service inherited from BasePresenter and hands the
 * resulting BannerItem list directly to the view through onGetDataSuccess.
 */
package com.mm.smartcity.presenter;

import com.mm.smartcity.api.SubscriberCallBack;
import com.mm.smartcity.base.BasePresenter;
import com.mm.smartcity.model.entity.BannerItem;
import com.mm.smartcity.presenter.view.INewsBannerView;

import java.util.List;

public class NewsBannerPresenter extends BasePresenter<INewsBannerView> {

    public NewsBannerPresenter(INewsBannerView mView) {
        super(mView);
    }

    public void getBannerData() {
        addSubscription(mApiService.getNewsBannerList()
                , new SubscriberCallBack<List<BannerItem>>() {
                    @Override
                    protected void onSuccess(List<BannerItem> tResponse) {
                        mView.onGetDataSuccess(tResponse);
                    }

                    // This onError body is empty, so a failed banner request makes no call on the
                    // view at all.
                    @Override
                    protected void onError() {

                    }
                });
    }
}
