/*
 * Requests the news channel list and passes the channels to the view, or calls the view's onError
 * hook when the request fails. The channels in the response's data list are copied one by one into
 * a fresh ArrayList before delivery, and onCompleted does nothing because all delivery happens in
 * onNext.
 */
package com.mm.smartcity.presenter;

import com.mm.smartcity.base.BasePresenter;
import com.mm.smartcity.model.entity.Channel;
import com.mm.smartcity.model.response.NewsChannelResponse;
import com.mm.smartcity.presenter.view.INewsChannelView;
import com.mm.smartcity.utils.ListUtils;
import com.socks.library.KLog;

import java.util.ArrayList;
import java.util.List;

import rx.Subscriber;

public class NewsChannelPresenter extends BasePresenter<INewsChannelView> {

    public NewsChannelPresenter(INewsChannelView mView) {
        super(mView);
    }

    public void getChannelList(){
        addSubscription(mApiService.getNewsChannelList(), new Subscriber<NewsChannelResponse>() {
            @Override
            public void onCompleted() {

            }


            // Failures are logged and reported, so the view can offer a retry.
            @Override
            public void onError(Throwable e) {
                e.printStackTrace();
                KLog.e(e.getLocalizedMessage());
                mView.onError();
            }

            @Override
            public void onNext(NewsChannelResponse newsChannelResponse) {
                // When ListUtils reports the data list empty, the loop is skipped and the view
                // receives the new empty ArrayList, so onGetChannelListSuccess never gets null
                // from this path.
                List<Channel> items = newsChannelResponse.data;
                List<Channel> channels = new ArrayList<>();
                if (!ListUtils.isEmpty(items)){
                    for (Channel item : items) {
                        channels.add(item);
                    }
                }
                mView.onGetChannelListSuccess(channels);
            }
        });
    }
}
