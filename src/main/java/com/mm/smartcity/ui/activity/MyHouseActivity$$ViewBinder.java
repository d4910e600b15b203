/*
 * Binds MyHouseActivity's views after inflation. It finds the required recycler view and assigns
 * it to mRvEvent, then attaches debouncing click listeners that call toAddHouse and backUp from
 * the add and back icons. unbind clears only mRvEvent, and the click listeners stay on their
 * views.
 */
package com.mm.smartcity.ui.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.mm.smartcity.R;
import com.mm.uikit.powerfulrecyclerview.PowerfulRecyclerView;

public class MyHouseActivity$$ViewBinder<T extends MyHouseActivity> implements ButterKnife.ViewBinder<T> {
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        // findRequiredView fails if the layout lacks this id, so binding stops here.
        target.mRvEvent = (PowerfulRecyclerView) finder.castView((View) finder.findRequiredView(source, R.id.rv_channel_select, "field 'mRvEvent'"), R.id.rv_channel_select, "field 'mRvEvent'");
        ((View) finder.findRequiredView(source, R.id.icon_add, "method 'toAddHouse'")).setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View view) {
                target.toAddHouse();
            }
        });
        ((View) finder.findRequiredView(source, R.id.iv_back, "method 'backUp'")).setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View view) {
                target.backUp();
            }
        });
    }

    public void unbind(T target) {
        target.mRvEvent = null;
    }
}
