/*
 * Shows service categories in a single RecyclerView that a ServiceCategoryAdapter fills, with one
 * header view added in initView. loadData asks the presenter for all categories, and
 * onGetAllServiceDataSuccess appends each one, with its items padded to four columns, to
 * categoryList. It then tells the adapter to refresh. initView creates categoryAdapter, so it must
 * run before the data callback. Item taps open WebViewActivity with the item's url only.
 */
package com.mm.smartcity.ui.fragment;

import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Bind;

import com.mm.smartcity.R;
import com.mm.smartcity.base.BaseFragment;
import com.mm.smartcity.model.entity.ServiceItemEntity;
import com.mm.smartcity.model.entity.ServiceModel;
import com.mm.smartcity.presenter.NewsServicePresenter;
import com.mm.smartcity.presenter.view.INewsServiceView;
import com.mm.smartcity.ui.activity.WebViewActivity;
import com.mm.smartcity.ui.adapter.ServiceCategoryAdapter;
import com.mm.smartcity.ui.widget.ServiceHeaderView;
import com.mm.uikit.powerfulrecyclerview.PowerfulRecyclerView;
import com.qiniu.android.utils.StringUtils;
import com.socks.library.KLog;

import java.util.ArrayList;
import java.util.List;

public class ServiceFragment_bak extends BaseFragment<NewsServicePresenter> implements AdapterView.OnItemClickListener, INewsServiceView {

    @Bind(R.id.rv_services)
    PowerfulRecyclerView mRvServices;
    /**
     * The list given to the adapter in initView; onGetAllServiceDataSuccess appends to it and then
     * calls notifyDataSetChanged.
     */
    List<ServiceModel> categoryList = new ArrayList<>();
    ServiceCategoryAdapter categoryAdapter;

    @Override
    protected NewsServicePresenter createPresenter() {
        return new NewsServicePresenter(this);
    }

    @Override
    protected int provideContentViewId() {
        return R.layout.fragment_service;
    }

    @Override
    public void initView(View view) {
        mRvServices.setLayoutManager(new LinearLayoutManager(mActivity));
        // The fragment itself is passed in along with the list.
        categoryAdapter = new ServiceCategoryAdapter(categoryList, this);
        mRvServices.setAdapter(categoryAdapter);
        mRvServices.setOverScrollMode(View.OVER_SCROLL_NEVER);
        categoryAdapter.addHeaderView(new ServiceHeaderView(mActivity));
        // Keeps up to 20 off-screen item views before they go back to the recycled pool.
        mRvServices.setItemViewCacheSize(20);
        mRvServices.setClickable(false);
        mRvServices.setPressed(false);
        mRvServices.setEnabled(false);
        KLog.debug("service Fragment init.");
    }

    @Override
    public void initListener() {
        // Intercepts nothing and handles nothing, so every touch still reaches the child views.
        mRvServices.addOnItemTouchListener(new RecyclerView.OnItemTouchListener() {
            @Override
            public boolean onInterceptTouchEvent(RecyclerView recyclerView, MotionEvent motionEvent) {
                return false;
            }

            @Override
            public void onTouchEvent(RecyclerView recyclerView, MotionEvent motionEvent) {

            }

            @Override
            public void onRequestDisallowInterceptTouchEvent(boolean b) {

            }
        });
    }

    @Override
    public void initData() {

    }

    @Override
    public void loadData() {
        mPresenter.getAllServiceList();
    }

    /**
     * gridview数据补全，解决最后一行不对齐的问题
     */
    private void fillGridLastRowData(List list, int numColumns) {
        // Example with numColumns 4: 5 items give remainder 1, so 3 blanks are added for 8. A
        // multiple of 4, or an empty list, is left alone.
        int blankCount = numColumns - list.size() % numColumns;
        if (list.size() % numColumns > 0) {
            for (int i = 0; i < blankCount; i++) {
                list.add(new ServiceItemEntity(null));
            }
        }
    }


    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Null items and items with an empty url are ignored.
        ServiceItemEntity entity = (ServiceItemEntity) parent.getAdapter().getItem(position);
        if (entity == null) {
            return;
        }
        if (StringUtils.isNullOrEmpty(entity.url)) {
            return;
        }

        // Unlike ServiceFragment, only the url is passed, with no title and no link_type branch.
        Intent intent = new Intent(mActivity, WebViewActivity.class);
        intent.putExtra("url", entity.url);
        startActivity(intent);
    }

    @Override
    public void onError() {

    }

    @Override
    public void onGetServiceDataSuccess(List<ServiceItemEntity> list) {

    }

    @Override
    public void onGetAllServiceDataSuccess(List<ServiceModel> list) {
        // A null list leaves categoryList and the adapter unchanged.
        if (list == null) {
            return;
        }
        for (ServiceModel model : list) {
            ServiceModel m = new ServiceModel();
            m.title = model.title;
            // A fresh list, so the padding below does not touch model.items.
            List<ServiceItemEntity> entities = new ArrayList<>();
            if (model.items != null) {
                for (ServiceItemEntity item : model.items) {
                    entities.add(item);
                }
            }
            fillGridLastRowData(entities, 4);
            m.items = entities;
            // Appends without clearing, so a repeated callback adds the categories again.
            categoryList.add(m);
        }
        categoryAdapter.notifyDataSetChanged();
    }
}
