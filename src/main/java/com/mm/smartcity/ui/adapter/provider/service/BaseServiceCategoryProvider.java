/*
 * Abstract base for list item providers that render a ServiceModel row; each subclass supplies the
 * full row binding in convert and a separate setData hook.
 */
package com.mm.smartcity.ui.adapter.provider.service;

import com.chad.library.adapter.base.BaseViewHolder;
import com.chaychan.adapter.BaseItemProvider;
import com.mm.smartcity.model.entity.ServiceModel;

public abstract class BaseServiceCategoryProvider extends BaseItemProvider<ServiceModel,BaseViewHolder>{

    @Override
    public abstract void convert(BaseViewHolder holder, ServiceModel data, int position);

    protected abstract void setData(BaseViewHolder holder, ServiceModel data);

}
