/*
 * Loads one news article's detail and pages through its comments, forwarding each result to the
 * view. The detail request uses SubscriberCallBack, whose onError takes no throwable. The comment
 * request uses a plain rx Subscriber, so the throwable can be printed and logged. Both failure
 * paths end in the view's onError.
 */
package com.mm.smartcity.presenter;

import com.mm.smartcity.api.SubscriberCallBack;
import com.mm.smartcity.base.BasePresenter;
import com.mm.smartcity.model.entity.NewsDetail;
import com.mm.smartcity.model.response.CommentResponse;
import com.mm.smartcity.presenter.view.INewsDetailView;
import com.socks.library.KLog;

import rx.Subscriber;

public class NewsDetailPresenter extends BasePresenter<INewsDetailView> {

    public NewsDetailPresenter(INewsDetailView mView) {
        super(mView);
    }

    public void getNewsDetail(String id) {
        addSubscription(mApiService.getNewsDetail(id),
                new SubscriberCallBack<NewsDetail>() {
                    @Override
                    protected void onSuccess(NewsDetail tResponse) {
                        mView.onGetNewsDetailSuccess(tResponse);
                    }

                    @Override
                    protected void onError() {
                        mView.onError();
                    }
                });
    }

    /**
     * index is a 1-based page number turned into an offset with a fixed page size of 20, and both
     * are sent as strings: index 1 gives offset "0", index 3 gives "40", each with count "20".
     */
    public void getComment(String groupId, String targetId, int index) {
        addSubscription(mApiService.getComment(
                groupId,
                targetId,
                (index - 1) * 20 + "",
                20 + "")
                , new Subscriber<CommentResponse>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        KLog.e(e.getLocalizedMessage());
                        mView.onError();
                    }

                    @Override
                    public void onNext(CommentResponse commentResponse) {
                        mView.onGetCommentSuccess(commentResponse);
                    }
                });
    }
}
