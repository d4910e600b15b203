/*
 * Binds a service group row: it writes the group title, fills the row's GridView with a new
 * ServiceAdapter over the group's items, and passes grid taps to the listener given at
 * construction. viewType ties this provider to the SERVICE_GROUP rows of the category adapter.
 */
package com.mm.smartcity.ui.adapter.provider.service;

import android.widget.AdapterView;
import android.widget.GridView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.mm.smartcity.R;
import com.mm.smartcity.model.entity.ServiceItemEntity;
import com.mm.smartcity.model.entity.ServiceModel;
import com.mm.smartcity.ui.adapter.ServiceAdapter;
import com.mm.smartcity.ui.adapter.ServiceCategoryAdapter;

import java.util.List;

public class GeneralServiceCategoryProvider extends BaseServiceCategoryProvider{

    /**
     * One listener is shared by every row this provider binds; a null listener leaves the grid
     * with no item-click handler.
     */
    AdapterView.OnItemClickListener listener;
    public GeneralServiceCategoryProvider(AdapterView.OnItemClickListener itemClickListener) {
        this.listener=itemClickListener;
    }

    @Override
    public int viewType() {
        return ServiceCategoryAdapter.SERVICE_GROUP;
    }

    @Override
    public int layout() {
        return R.layout.item_service_category;
    }

    @Override
    protected void setData(BaseViewHolder holder, ServiceModel data) {

    }

    @Override
    public void convert(final BaseViewHolder holder, final  ServiceModel data, int position) {
        holder.setText(R.id.tv_title,data.title);
        GridView gridView=holder.getView(R.id.gridView);
        List<ServiceItemEntity> items=data.items;
        // A new adapter is built on each bind, so a recycled row never shows the previous group's
        // items.
        ServiceAdapter adapter=new ServiceAdapter(mContext);
        adapter.setData(items);
        gridView.setAdapter(adapter);
        gridView.setOnItemClickListener(listener);
    }
}
