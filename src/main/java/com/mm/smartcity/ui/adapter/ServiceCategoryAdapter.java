/*
 * Multi-type adapter for ServiceModel items that reads each item's view type straight from its
 * type field. It registers GeneralServiceCategoryProvider as its single provider and hands it the
 * given click listener.
 */
package com.mm.smartcity.ui.adapter;

import android.widget.AdapterView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseViewHolder;
import com.chaychan.adapter.MultipleItemRvAdapter;
import com.mm.smartcity.model.entity.ServiceModel;
import com.mm.smartcity.ui.adapter.provider.service.GeneralServiceCategoryProvider;

import java.util.List;

public class ServiceCategoryAdapter extends MultipleItemRvAdapter<ServiceModel, BaseViewHolder> {
    public static final int SERVICE_GROUP = 100;

    private AdapterView.OnItemClickListener listener;

    public ServiceCategoryAdapter(@Nullable List<ServiceModel> data, AdapterView.OnItemClickListener listener) {
        super(data);
        this.listener = listener;
        // This must run after listener is stored, because finishInitialize runs
        // registerItemProvider, which passes listener to the provider.
        finishInitialize();
    }

    @Override
    protected int getViewType(ServiceModel service) {
        return service.type;
    }

    @Override
    public void registerItemProvider() {
        mProviderDelegate.registerProvider(new GeneralServiceCategoryProvider(listener));
    }
}
