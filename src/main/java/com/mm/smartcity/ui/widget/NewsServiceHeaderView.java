/*
 * Shows a grid of home services loaded through NewsServicePresenter. Construction inflates and
 * binds the layout, creates the adapter, then asks the presenter for the list. A successful reply
 * fills the adapter, attaches it to the grid and sets the click listener stored by setListener.
 */
package com.mm.smartcity.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.AdapterView;
import android.widget.FrameLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.mm.smartcity.R;
import com.mm.smartcity.model.entity.ServiceItemEntity;
import com.mm.smartcity.model.entity.ServiceModel;
import com.mm.smartcity.presenter.NewsServicePresenter;
import com.mm.smartcity.presenter.view.INewsServiceView;
import com.mm.smartcity.ui.adapter.HomeServiceAdapter;
import com.mm.uikit.AutoHeightGridView;

import java.util.List;

public class NewsServiceHeaderView extends FrameLayout implements INewsServiceView {
    @Bind(R.id.gridView)
    AutoHeightGridView gridView;

    NewsServicePresenter presenter;
    HomeServiceAdapter serviceAdapter;

    /**
     * Read only when service data arrives, so it must be set before that reply to reach the grid.
     */
    AdapterView.OnItemClickListener listener;

    private Context mContext;

    public NewsServiceHeaderView(Context context) {
        this(context, null);
    }

    public void setListener(AdapterView.OnItemClickListener listener) {
        this.listener = listener;
    }

    public NewsServiceHeaderView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NewsServiceHeaderView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;

        initView();
        initData();
    }

    private void initView() {
        inflate(getContext(), R.layout.header_news_service, this);
        ButterKnife.bind(this, this);
        serviceAdapter = new HomeServiceAdapter(mContext);
    }

    private void initData() {
        presenter = new NewsServicePresenter(this);

        presenter.getHomeServiceList();
    }

    @Override
    public void onGetServiceDataSuccess(List<ServiceItemEntity> datas) {
        // An empty reply leaves the grid without an adapter or a listener.
        if (datas.size() > 0){
            // The extra entry, with a bundled asset icon, is inserted into the passed list itself.
            // For example, 7 services become 8 items with this entry at position 0.
            datas.add(0, new ServiceItemEntity("file:///android_asset/icon_store.png", "智能配送"));
            serviceAdapter.setData(datas);
            gridView.setAdapter(serviceAdapter);
            gridView.setOnItemClickListener(listener);
        }
    }

    @Override
    public void onGetAllServiceDataSuccess(List<ServiceModel> datas) {

    }

    @Override
    public void onError() {

    }
}
