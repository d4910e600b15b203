/*
 * Declares callbacks delivering a NewsDetail, its CommentResponse, or a bare error with no cause.
 */
package com.mm.smartcity.presenter.view;

import com.mm.smartcity.model.entity.NewsDetail;
import com.mm.smartcity.model.response.CommentResponse;

public interface INewsDetailView {
    void onError();
    void onGetNewsDetailSuccess(NewsDetail newsInfo);
    void onGetCommentSuccess(CommentResponse model);
}
