/*
 * Shows MyHouseBean names in a RecyclerView of item_list rows and reports row clicks by position
 * to an OnItemClickListener. Data comes only from refreshDatas, which replaces the list and
 * redraws every row. Until refreshDatas is called, the adapter reports zero items.
 */
package com.mm.smartcity.ui.activity.mine.addMyhouse;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.mm.smartcity.R;

import java.util.List;

/***
   *  我的选房适配器
   */
public class MyAdapter extends RecyclerView.Adapter<MyViewHolder> {

    private List<MyHouseBean> mList;
    OnItemClickListener mListener;
    private Context mContext;
    private LayoutInflater mInflater;



    public MyAdapter(Context context, OnItemClickListener itemClickListener) {
        mContext = context;
        mListener = itemClickListener;
        mInflater = LayoutInflater.from(context);

    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.item_list, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, final int position) {
        MyHouseBean myHouseBean = mList.get(position);
        // A null entry leaves the holder untouched, so a recycled row keeps its previous text and
        // click listener.
        if(myHouseBean!=null) {

            holder.tvMy.setText(mList.get(position).getName());

            holder.itemView.setOnClickListener(new MyAdapter$1(this, position));
        }
    }

    @Override
    public int getItemCount() {
        return mList!=null?mList.size():0;
    }


    public void refreshDatas(List<MyHouseBean> list){
        // The list is kept by reference, so later changes to it appear only after another refresh
        // or notify call.
        mList=list;
        notifyDataSetChanged();
    }



}
