/*
 * Loads a page of news for one channel and hands the articles, the response header and the total
 * count to the view. Before each request a per-channel timestamp in seconds is read from PreUtils,
 * keyed by the channel id. It is written back when a page arrives, so lastTime is shared between
 * getNewsList and its onNext callback.
 */
package com.mm.smartcity.presenter;

import android.content.Context;

import com.mm.smartcity.base.BasePresenter;
import com.mm.smartcity.model.entity.MMNews;
import com.mm.smartcity.model.response.MMNewsResponse;
import com.mm.smartcity.presenter.view.INewsListView;
import com.mm.smartcity.utils.ListUtils;
import com.mm.smartcity.utils.PreUtils;
import com.socks.library.KLog;

import java.util.ArrayList;
import java.util.List;

import rx.Subscriber;

public class NewsListPresenter extends BasePresenter<INewsListView> {
    private Context mContext;
    private long lastTime;

    public NewsListPresenter(INewsListView mView) {
        super(mView);
    }

    public NewsListPresenter(INewsListView mView, Context mContext) {
        super(mView);
        this.mContext = mContext;
    }

    public void getNewsList(final String channelId, int pageindex, int pageSize) {
        // A stored 0 counts as no timestamp, so lastTime then becomes the current time; dividing
        // System.currentTimeMillis() by 1000 keeps whole seconds only.
        lastTime = PreUtils.getLong(channelId, 0);
        if (lastTime == 0) {
            lastTime = System.currentTimeMillis() / 1000;
        }

        addSubscription(mApiService.getNewsList(channelId, pageindex, pageSize)
                , new Subscriber<MMNewsResponse>() {

                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        KLog.e(e.getLocalizedMessage());
                        mView.onError();
                    }

                    @Override
                    public void onNext(MMNewsResponse mmNewsResponse) {

                        // Each successful page overwrites the channel's stored timestamp with the
                        // current second, so the next getNewsList for the same channelId reads a
                        // nonzero value.
                        lastTime = System.currentTimeMillis() / 1000;
                        PreUtils.putLong(channelId, lastTime);
                        // Both the item list and totalCount come from the response's nested data
                        // object; the items are copied into a new list, so an empty page still
                        // reaches the view as an empty, non-null list.
                        List<MMNews> items = mmNewsResponse.data.data;

                        List<MMNews> newses = new ArrayList<>();
                        if (!ListUtils.isEmpty(items)) {
                            for (MMNews item : items) {
                                newses.add(item);
                            }
                        }
                        KLog.e(newses);
                        // Along with the header and totalCount, the view receives the fixed
                        // message string shown here, whatever the page contains.
                        mView.onGetNewsListSuccess(newses, mmNewsResponse.header
                                , "加载成功", mmNewsResponse.data.totalCount);
                    }
                });
    }

}
