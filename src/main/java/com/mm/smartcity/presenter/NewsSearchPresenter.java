/*
 * Runs a keyword news search and delivers one page of results through the same INewsListView
 * contract that the channel list uses. The view receives the results with the response header, a
 * fixed success message and the total count. Unlike NewsListPresenter, it reads and writes no
 * stored timestamp.
 */
package com.mm.smartcity.presenter;

import android.content.Context;

import com.mm.smartcity.base.BasePresenter;
import com.mm.smartcity.model.entity.MMNews;
import com.mm.smartcity.model.response.MMNewsResponse;
import com.mm.smartcity.presenter.view.INewsListView;
import com.mm.smartcity.utils.ListUtils;
import com.socks.library.KLog;

import java.util.ArrayList;
import java.util.List;

import rx.Subscriber;

public class NewsSearchPresenter extends BasePresenter<INewsListView> {
    private Context mContext;

    public NewsSearchPresenter(INewsListView mView) {
        super(mView);
    }

    public NewsSearchPresenter(INewsListView mView, Context mContext) {
        super(mView);
        this.mContext = mContext;
    }

    public void getNewsList(String keyword, int pageindex, int pageSize) {
        addSubscription(mApiService.getNewsSearch(keyword, pageindex, pageSize)
                , new Subscriber<MMNewsResponse>() {
                    @Override
                    public void onCompleted() {

                    }

                    // Errors are logged through KLog and reported with the view's onError; unlike
                    // the comment requests, no stack trace is printed here.
                    @Override
                    public void onError(Throwable e) {
                        KLog.e(e.getLocalizedMessage());
                        mView.onError();
                    }

                    @Override
                    public void onNext(MMNewsResponse mmNewsResponse) {
                        // Items are copied into a new list, so an empty result still gives the
                        // view an empty, non-null list; that copy is logged before it is
                        // delivered.
                        List<MMNews> items = mmNewsResponse.data.data;

                        List<MMNews> newses = new ArrayList<>();
                        if (!ListUtils.isEmpty(items)) {
                            for (MMNews item : items) {
                                newses.add(item);
                            }
                        }
                        KLog.e(newses);
                        mView.onGetNewsListSuccess(newses, mmNewsResponse.header
                                , "加载成功", mmNewsResponse.data.totalCount);
                    }
                });
    }

}
