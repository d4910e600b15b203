/*
 * Loads a news or bank article for the detail screen together with its comments, and handles
 * liking, commenting and deleting comments. Some methods use SubscriberCallBack, which splits
 * results into onSuccess and an onError that takes no argument. Others use a raw rx Subscriber,
 * which receives the full response object or the Throwable. getNewsDetail and getBankDetail both
 * feed onGetNewsDetailSuccess, so one view renders either kind of article.
 */
package com.mm.smartcity.presenter;

import com.mm.smartcity.api.SubscriberCallBack;
import com.mm.smartcity.base.BasePresenter;
import com.mm.smartcity.model.entity.NewsDetail;
import com.mm.smartcity.model.response.CommentResponse;
import com.mm.smartcity.model.response.ResultResponse;
import com.mm.smartcity.presenter.view.IMMNewsDetailView;
import com.socks.library.KLog;

import java.util.Map;

import rx.Subscriber;

public class MMNewsDetailPresenter extends BasePresenter<IMMNewsDetailView> {
    public MMNewsDetailPresenter(IMMNewsDetailView mView) {
        super(mView);
    }

    public void getNewsDetail(String id) {
        addSubscription(mApiService.getNewsDetail(id), new SubscriberCallBack<NewsDetail>() {
            @Override
            protected void onSuccess(NewsDetail newsDetail) {
                mView.onGetNewsDetailSuccess(newsDetail);
            }

            @Override
            protected void onError() {
                mView.onError();
            }
        });
    }

    public void getBankDetail(String id) {
        addSubscription(mApiService.getBankDetail(id), new SubscriberCallBack<NewsDetail>() {
            @Override
            protected void onSuccess(NewsDetail newsDetail) {
                mView.onGetNewsDetailSuccess(newsDetail);
            }

            @Override
            protected void onError() {
                mView.onError();
            }
        });
    }

    /**
     * page and size go to the service as given, and the whole CommentResponse, not just its data,
     * is handed to the view.
     */
    public void getComment(String id, int page, int size) {
        addSubscription(mApiService.getNewsComment(id, page, size), new Subscriber<CommentResponse>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                // Both the stack trace and the message are logged before the view is told, so a
                // failed comment load always leaves a trace in the log.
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

    /**
     * On success only resultResponse.data is passed on. A failed submit is absorbed by the empty
     * onError, and the view gets no callback.
     */
    public void submitComment(Map map) {
        addSubscription(mApiService.submitNewsComment(map), new Subscriber<ResultResponse<String>>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
            }

            @Override
            public void onNext(ResultResponse<String> resultResponse) {
                mView.onSubmitCommentSuccess(resultResponse.data);
            }
        });
    }

    public void likeNews(String id) {
        addSubscription(mApiService.likeNews(id), new SubscriberCallBack<ResultResponse>() {
            @Override
            protected void onSuccess(ResultResponse resultResponse) {
                mView.onLikeNewsSuccess();
            }

            @Override
            protected void onError() {
            }
        });
    }

    /**
     * The view receives the Boolean data field unchanged; an error produces no callback.
     */
    public void likeComment(String id) {
        addSubscription(mApiService.likeNewsComment(id), new Subscriber<ResultResponse<Boolean>>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onNext(ResultResponse<Boolean> booleanResultResponse) {
                mView.onLikeComment(booleanResultResponse.data);
            }
        });
    }

    public void selectNewsLike(String id) {
        addSubscription(mApiService.selectLikeNews(id), new Subscriber<Boolean>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {

            }

            // Only true triggers isExist, and false leaves the view untouched. A null payload
            // would throw when it is unboxed for the if.
            @Override
            public void onNext(Boolean aBoolean) {
                if(aBoolean){
                    mView.isExist();
                }
            }
        });
    }

    /**
     * Like likeNews, this has an empty onError, so the view's like state changes only when a
     * success callback arrives.
     */
    public void cancelNewsLike(String id) {
        addSubscription(mApiService.cancelLikeNews(id), new SubscriberCallBack<ResultResponse>() {
            @Override
            protected void onSuccess(ResultResponse resultResponse) {
                mView.onCancelLikeNewsSuccess();
            }

            @Override
            protected void onError() {

            }
        });
    }

    /**
     * Both ids go to the service, and the String payload reaches onDeleteNewsCommentSuccess. This
     * is the only change request in this class whose failure reaches onError.
     */
    public void deleteComment(String id,String commentId) {
        addSubscription(mApiService.deleteNewsComment(id,commentId), new SubscriberCallBack<String>() {
            @Override
            protected void onSuccess(String data) {
                mView.onDeleteNewsCommentSuccess(data);
            }

            @Override
            protected void onError() {
                mView.onError();
            }
        });
    }
}
