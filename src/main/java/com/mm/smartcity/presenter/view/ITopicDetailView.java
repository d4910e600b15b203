package com.mm.smartcity.presenter.view;

import com.mm.smartcity.model.entity.TopicDetail;
import com.mm.smartcity.model.response.CommentResponse;

public interface ITopicDetailView {
    void onError();
    void onGetTopicDetailSuccess(TopicDetail detail);
    void onLikeTopicSuccess();
    /**
     * Boxed Boolean, so null is possible; unboxing it directly throws NullPointerException.
     */
    void onLikeTopicCommentSuccess(Boolean isLike);
    void onCancelTopiceNewsSuccess();
    void onDeleteTopiceCommentSuccess();
    void onDeleteTopiceSuccess();
    void onGetCommentSuccess(CommentResponse model);
    void onSubmitCommentSuccess(String s);
    void isExist();

}
