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
 * Cells of the home service strip: an icon and a title each.
 */
public class HomeServiceAdapter extends BaseAdapter {
    private Context mContext;
    private List<ServiceItemEntity> mData = new ArrayList<>();

    public HomeServiceAdapter(Context context) {
        mContext = context;
    }

    public void setData(List<ServiceItemEntity> data) {
        mData = data;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return mData.size();
    }

    @Override
    public ServiceItemEntity getItem(int position) {
        return mData.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_home_service, parent, false);
        }
        ServiceItemEntity item = mData.get(position);
        ((TextView) convertView.findViewById(R.id.tv_title)).setText(item.title);
        GlideUtils.load(mContext, item.icon, (ImageView) convertView.findViewById(R.id.iv_icon));
        return convertView;
    }
}
