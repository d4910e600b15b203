/*
 * Declares a bare error callback and a success callback carrying one page of MMNews items wrapped
 * in PageInfo.
 */
package com.mm.smartcity.presenter.view;

import com.mm.smartcity.model.entity.MMNews;
import com.mm.smartcity.model.response.PageInfo;

import java.util.List;

public interface IBankView {
    void onError();

    void onGetListSuccess(PageInfo<List<MMNews>> list);
}
