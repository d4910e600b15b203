/*
 * Shows a paged image banner whose pages come from NewsBannerPresenter. Construction inflates and
 * binds the layout, sizes the banner, asks the presenter for data and attaches the click handler.
 * The presenter answers through onGetDataSuccess. That method stores the item list and hands the
 * image URLs and titles to the Banner in the same order. A page click looks up the stored item at
 * the same position and opens either a news detail screen or a web page.
 */
package com.mm.smartcity.ui.widget;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.mm.smartcity.R;
import com.mm.smartcity.model.entity.BannerItem;
import com.mm.smartcity.presenter.NewsBannerPresenter;
import com.mm.smartcity.presenter.view.INewsBannerView;
import com.mm.smartcity.ui.activity.MMNewsDetailActivity;
import com.mm.smartcity.ui.activity.WebViewActivity;
import com.youth.banner.Banner;
import com.youth.banner.listener.OnBannerListener;
import com.youth.banner.loader.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class NewsBannerHeaderView extends FrameLayout implements INewsBannerView {
    @Bind(R.id.top_banner)
    Banner banner;

    NewsBannerPresenter presenter;
    /**
     * Set by onGetDataSuccess. Click positions index into it, so it must keep the order used to
     * build the banner pages.
     */
    List<BannerItem> bannerList;

    private Context mContext;

    public NewsBannerHeaderView(Context context) {
        this(context, null);
    }


    public NewsBannerHeaderView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NewsBannerHeaderView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;

        // The layout must be bound before initData, because a reply from the presenter writes to
        // banner.
        initView();
        initData();
        initListener();
    }

    void initListener() {
        banner.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(int position) {
                BannerItem item = bannerList.get(position);
                // Only the link types news and url navigate, and any other type makes the click do
                // nothing. A news item passes link_id as itemId. A url item passes link_name as
                // the address.
                if (item.link_type.equals("news")) {
                    Intent intent = new Intent(mContext, MMNewsDetailActivity.class);
                    intent.putExtra("itemId", item.link_id);
                    mContext.startActivity(intent);
                } else if (item.link_type.equals("url")) {
                    Intent intent = new Intent(mContext, WebViewActivity.class);
                    intent.putExtra("url", item.link_name);
                    intent.putExtra("title", item.title);
                    mContext.startActivity(intent);
                }
            }
        });
    }

    private void initView() {
        inflate(getContext(), R.layout.header_news_banner, this);
        ButterKnife.bind(this, this);
        ViewGroup.LayoutParams params = banner.getLayoutParams();
        // A quarter of the screen height, so a 1920-pixel-high screen gives a 480-pixel banner.
        params.height = getResources().getDisplayMetrics().heightPixels / 4;
        banner.setLayoutParams(params);
    }

    public void initData() {
        presenter = new NewsBannerPresenter(this);
        presenter.getBannerData();
    }

    public void loadData(){
        // The shown pages keep their items until onGetDataSuccess replaces the list.
        presenter.getBannerData();
    }

    public void start() {
        banner.start();
    }

    @Override
    public void onGetDataSuccess(List<BannerItem> bannerList) {
        this.bannerList = bannerList;
        banner.setImageLoader(new GlideImageLoader());

        List<String> list = new ArrayList<>();
        List<String> list_title = new ArrayList<>();
        try {
            // Building both lists in one pass keeps image i and title i on the same page as
            // bannerList item i.
            for (int i = 0; i < bannerList.size(); i++) {
                BannerItem item = bannerList.get(i);
                list.add(item.image_url);
                list_title.add(item.title);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        banner.update(list);
        banner.setBannerTitles(list_title);
    }

    @Override
    public void onError() {
    }

    public class GlideImageLoader extends ImageLoader {

        @Override
        public void displayImage(Context context, Object path, ImageView imageView) {
            // Glide loads whatever path the banner passes in, here the image_url strings collected
            // in onGetDataSuccess.
            Glide.with(context).load(path).into(imageView);
        }
    }
}
