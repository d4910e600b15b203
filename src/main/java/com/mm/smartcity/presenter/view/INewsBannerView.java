/*
 * Declares a bare error callback and a success callback carrying a list of BannerItem.
 */
package com.mm.smartcity.presenter.view;

import com.mm.smartcity.model.entity.BannerItem;

import java.util.List;

public interface INewsBannerView {
    void onError();
    void onGetDataSuccess(List<BannerItem> list);
}
