/*
 * Drives a topic detail screen: loading the topic and its comments, liking, unliking and checking
 * the like state of the topic, deleting the topic or a comment, liking a comment and submitting
 * one. Each method issues one API call through addSubscription and maps its outcome onto view
 * callbacks. The detail, comment, and delete requests call the view's onError on failure. The
 * like, unlike, like-check, comment-like, and submit requests ignore failures.
 */
package com.mm.smartcity.presenter;

import com.mm.smartcity.api.SubscriberCallBack;
import com.mm.smartcity.base.BasePresenter;
import com.mm.smartcity.model.entity.TopicDetail;
import com.mm.smartcity.model.response.CommentResponse;
import com.mm.smartcity.model.response.ResultResponse;
import com.mm.smartcity.presenter.view.ITopicDetailView;
import com.socks.library.KLog;

import java.util.Map;

import rx.Subscriber;

public class TopicDetailPresenter extends BasePresenter<ITopicDetailView> {

    public TopicDetailPresenter(ITopicDetailView mView) {
        super(mView);
    }

    /**
     * topicLike and likeTopic send the same likeTopic request and both end in onLikeTopicSuccess,
     * so calling either one has the same effect.
     */
    public void topicLike(String id) {
        addSubscription(mApiService.likeTopic(id)
                , new SubscriberCallBack<ResultResponse>() {

                    @Override
                    protected void onSuccess(ResultResponse tResponse) {
                        mView.onLikeTopicSuccess();
                    }

                    @Override
                    protected void onError() {

                    }
                });
    }

    /**
     * On success the TopicDetail goes to onGetTopicDetailSuccess; on failure onError is called
     * with no throwable, since SubscriberCallBack's onError takes none.
     */
    public void getTopicDetail(String id) {
        addSubscription(mApiService.getTopicDetail(id),
                new SubscriberCallBack<TopicDetail>() {
                    @Override
                    protected void onSuccess(TopicDetail tResponse) {
                        mView.onGetTopicDetailSuccess(tResponse);
                    }

                    @Override
                    protected void onError() {
                        mView.onError();
                    }
                });
    }

    /**
     * Unlike NewsDetailPresenter.getComment, index and pageSize are passed through unchanged as
     * ints; no offset is computed here.
     */
    public void getComment(String targetId, int index, int pageSize) {
        addSubscription(mApiService.getTopicComment(
                targetId,
                index,
                pageSize)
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

    public void likeTopic(String id) {
        addSubscription(mApiService.likeTopic(id)
                , new SubscriberCallBack<ResultResponse>() {

                    @Override
                    protected void onSuccess(ResultResponse tResponse) {
                        mView.onLikeTopicSuccess();
                    }

                    @Override
                    protected void onError() {

                    }
                });
    }

    /**
     * The view's isExist is called only when the server answers true; a false answer or a failed
     * request leaves the view uncalled.
     */
    public void selectTopicLike(String id) {
        addSubscription(mApiService.selectLikeTopic(id)
                , new Subscriber<Boolean>() {

                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }


                    @Override
                    public void onNext(Boolean t) {
                        if (t){
                            mView.isExist();
                        }
                    }
                });
    }

    /**
     * Success reaches the view as onCancelTopicLikeSuccess. A failure makes no view call.
     */
    public void cancelTopicLike(String id) {
        addSubscription(mApiService.cancelLikeTopic(id)
                , new SubscriberCallBack<ResultResponse>() {

                    @Override
                    protected void onSuccess(ResultResponse tResponse) {
                        mView.onCancelTopicLikeSuccess();
                    }

                    @Override
                    protected void onError() {

                    }
                });
    }

    /**
     * deleteTopic and deleteComment expect a String payload but ignore it, signalling success with
     * a no-argument view call and failure with onError.
     */
    public void deleteTopic(String id) {
        addSubscription(mApiService.deleteTopic(id)
                , new SubscriberCallBack<String>() {

                    @Override
                    protected void onSuccess(String tResponse) {
                        mView.onDeleteTopicSuccess();
                    }

                    @Override
                    protected void onError() {
                        mView.onError();
                    }
                });
    }

    public void deleteComment(String commentId) {
        addSubscription(mApiService.deleteTopicComment(commentId)
                , new SubscriberCallBack<String>() {

                    @Override
                    protected void onSuccess(String tResponse) {
                        mView.onDeleteTopicCommentSuccess();
                    }

                    @Override
                    protected void onError() {
                        mView.onError();
                    }
                });
    }

    /**
     * The comment-like response's Boolean data is forwarded to the view unchanged; the empty
     * onError means a failure reaches the view as nothing.
     */
    public void likeTopicComment(String commentId) {
        addSubscription(mApiService.likeTopicComment(commentId)
                , new Subscriber<ResultResponse<Boolean>>() {

                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(ResultResponse<Boolean> response) {
                        mView.onLikeTopicCommentSuccess(response.data);
                    }
                });
    }

    /**
     * params is a raw Map passed straight to the API service, so the caller builds the comment
     * fields; the String in the response's data is what reaches onSubmitCommentSuccess.
     */
    public void submitTopicComment(Map params) {
        addSubscription(mApiService.submitTopicComment(params)
                , new Subscriber<ResultResponse<String>>() {

                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(ResultResponse<String> response) {
                        mView.onSubmitCommentSuccess(response.data);
                    }
                });
    }

}
