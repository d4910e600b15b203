/*
 * Header that inflates its layout, binds its WebView and loads a fixed web address into it as soon
 * as it is built. It implements the INewsServiceView callbacks with empty bodies.
 */
package com.mm.smartcity.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;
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

import java.util.List;

public class NewsWvHeaderView extends FrameLayout implements INewsServiceView {
    /**
     * Bound to wv_content and set back to null by the binder's unbind.
     */
    @Bind(R.id.wv_content)
    WebView webView;


    NewsServicePresenter presenter;
    HomeServiceAdapter serviceAdapter;

    AdapterView.OnItemClickListener listener;

    private Context mContext;

    /**
     * The shorter constructors pass null attributes and style 0 down to the three-argument one.
     */
    public NewsWvHeaderView(Context context) {
        this(context, null);
    }

    public void setListener(AdapterView.OnItemClickListener listener) {
        this.listener = listener;
    }

    public NewsWvHeaderView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NewsWvHeaderView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;

        initView();
    }

    private void initView() {
        inflate(getContext(), R.layout.header_news_wv, this);
        ButterKnife.bind(this, this);

        // Loading has to follow ButterKnife.bind, because webView is null until then. No
        // WebViewClient or settings are changed here, so the WebView's defaults apply to this
        // page.
        webView.loadUrl("https://www.baidu.com/s?wd=%E4%BB%8A%E6%97%A5%E6%96%B0%E9%B2%9C%E4%BA%8B&tn=SE_PclogoS_8whnvm25&sa=ire_dl_gh_logo&rsv_dl=igh_logo_pcs");
    }

    private void initData() {
        presenter = new NewsServicePresenter(this);

        presenter.getHomeServiceList();
    }

    @Override
    public void onGetServiceDataSuccess(List<ServiceItemEntity> datas) {

    }

    @Override
    public void onGetAllServiceDataSuccess(List<ServiceModel> datas) {

    }

    @Override
    public void onError() {

    }
}
