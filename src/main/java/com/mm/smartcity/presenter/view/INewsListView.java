/*
 * Declares a bare error callback and a news list callback carrying items, headers, a cursor and a
 * page count.
 */
package com.mm.smartcity.presenter.view;

import com.mm.smartcity.model.entity.MMNews;
import com.mm.smartcity.model.entity.NewsHeaderEntity;

import java.util.List;

public interface INewsListView {
    void onError();
    void onGetNewsListSuccess(List<MMNews> list, List<NewsHeaderEntity> headers, String cursor, int totalPages);
}
