package com.mm.smartcity.presenter.view;

import com.mm.smartcity.model.entity.BannerItem;

import java.util.List;

public interface INewsBannerView {
    /**
     * Failure callback; it is named Error, unlike onError elsewhere.
     */
    void Error();
    void onGetDataSuccess(List<BannerItem> list);
}
