/*
 * Declares callbacks for a news detail view: the detail itself, its comments, comment and like
 * actions, and a bare error.
 */
package com.mm.smartcity.presenter.view;

import com.mm.smartcity.model.entity.NewsDetail;
import com.mm.smartcity.model.response.CommentResponse;

public interface IMMNewsDetailView {
    void onError();
    void onGetNewsDetailSuccess(NewsDetail newsInfo);
    void onGetCommentSuccess(CommentResponse model);
    void onSubmitCommentSuccess(String s);
    /**
     * Boxed Boolean, so it may arrive as null; check before unboxing.
     */
    void onLikeComment(Boolean b);
    void onDeleteNewsCommentSuccess(String s);
    void onLikeNewsSuccess();
    void onCancelLikeNewsSuccess();
    void isExist();

}
