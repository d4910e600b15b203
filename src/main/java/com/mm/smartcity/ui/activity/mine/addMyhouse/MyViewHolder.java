/*
 * Holds a row view and its tv_my TextView, found once in the constructor so binding can set text
 * without searching the view tree again.
 */
package com.mm.smartcity.ui.activity.mine.addMyhouse;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.mm.smartcity.R;

public class MyViewHolder extends RecyclerView.ViewHolder {
    public TextView tvMy;
    public MyViewHolder(@NonNull View itemView) {
        super(itemView);
        tvMy = itemView.findViewById(R.id.tv_my);
    }
}
