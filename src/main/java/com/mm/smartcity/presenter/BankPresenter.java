/*
 * Loads one page of bank list entries for IBankView and reports a failed request through onError.
 */
package com.mm.smartcity.presenter;

import com.mm.smartcity.base.BasePresenter;
import com.mm.smartcity.model.response.MMNewsResponse;
import com.mm.smartcity.model.response.PageInfo;
import com.mm.smartcity.presenter.view.IBankView;

import java.util.Map;

import rx.Subscriber;

public class BankPresenter extends BasePresenter<IBankView>{
    public BankPresenter(IBankView mView) {
        super(mView);
    }

    public void getData(Map map){
        addSubscription(mApiService.getBankListData(map), new Subscriber<MMNewsResponse>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                mView.onError();
            }

            // Repackages the response for the view. The item list is two levels down at data.data,
            // while the count comes from the top-level totalCount, so the response and its data
            // field are both dereferenced and must be non-null here.
            @Override
            public void onNext(MMNewsResponse mmNewsResponse) {
                PageInfo pageInfo = new PageInfo<>();

                pageInfo.data = mmNewsResponse.data.data;
                pageInfo.total =mmNewsResponse.totalCount;

                mView.onGetListSuccess(pageInfo);
            }
        });
    }

}
