/*
 * Declares callbacks for a topic detail view: the detail, its comments, like, delete and submit
 * outcomes, and a bare error.
 */
package com.mm.smartcity.presenter.view;

import com.mm.smartcity.model.entity.TopicDetail;
import com.mm.smartcity.model.response.CommentResponse;

public interface ITopicDetailView {
    void onError();
    void onGetTopicDetailSuccess(TopicDetail detail);
    void onLikeTopicSuccess();
    /**
     * Boxed Boolean, so it may arrive as null; check before unboxing.
     */
    void onLikeTopicCommentSuccess(Boolean isLike);
    void onCancelTopicLikeSuccess();
    void onDeleteTopicCommentSuccess();
    void onDeleteTopicSuccess();
    void onGetCommentSuccess(CommentResponse model);
    void onSubmitCommentSuccess(String s);
    void isExist();

}
