/*
 * Backs a grid of service cells from a list of ServiceItemEntity. setData swaps in the list and
 * redraws. getView reuses recycled cells and fills each one with the entity's title, loading its
 * icon through GlideUtils.
 */
package com.mm.smartcity.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.mm.smartcity.R;
import com.mm.smartcity.model.entity.ServiceItemEntity;
import com.mm.smartcity.utils.GlideUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * One grid cell per service: icon and title. Filler entities (no icon, no title) draw as empty cells.
 */
public class ServiceAdapter extends BaseAdapter {

    private Context mContext;
    /**
     * Starts empty so that getCount is 0 before setData; a null passed to setData also counts as
     * empty.
     */
    private List<ServiceItemEntity> mData = new ArrayList<>();

    public ServiceAdapter(Context context) {
        mContext = context;
    }

    public void setData(List<ServiceItemEntity> data) {
        // Stores the caller's list itself.
        mData = data;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return mData == null ? 0 : mData.size();
    }

    @Override
    public ServiceItemEntity getItem(int position) {
        return mData.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the item id.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Inflates only when no recycled cell is given; the views are looked up again every time.
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_service_grid, parent, false);
        }
        ImageView ivIcon = (ImageView) convertView.findViewById(R.id.iv_icon);
        TextView tvName = (TextView) convertView.findViewById(R.id.tv_name);
        ServiceItemEntity entity = getItem(position);
        tvName.setText(entity.title);
        // A null icon clears the image explicitly, so a recycled cell does not keep the previous
        // service's icon.
        if (entity.icon == null) {
            ivIcon.setImageDrawable(null);
        } else {
            GlideUtils.load(mContext, entity.icon, ivIcon);
        }
        return convertView;
    }
}
