/*
 * Declares a bare error callback and two success callbacks, one with ServiceItemEntity data, one
 * with ServiceModel list.
 */
package com.mm.smartcity.presenter.view;

import com.mm.smartcity.model.entity.ServiceItemEntity;
import com.mm.smartcity.model.entity.ServiceModel;

import java.util.List;

public interface INewsServiceView {
    void onError();
    void onGetServiceDataSuccess(List<ServiceItemEntity> data);
    void onGetAllServiceDataSuccess(List<ServiceModel> list);

}
