/*
 * Declares callbacks for topic categories and topics, each with a cursor, plus upload token,
 * publish and error signals.
 */
package com.mm.smartcity.presenter.view;

import com.mm.smartcity.model.entity.Topic;
import com.mm.smartcity.model.entity.TopicCategory;

import java.util.List;

public interface ITopicListView {
    void onError();
    void onGetTopicCategoryListSuccess(List<TopicCategory> list, String cursor);
    void onGetTopicListSuccess(List<Topic> list, String cursor, int totalPages);
    void onGetUploadTokenSuccess(String token);
    void onPublishTopicSuccess();
}
