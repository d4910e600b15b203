/*
 * Full-screen image viewer. It reads a URL list and a start position from the Intent and gives
 * them to a ViewPager whose adapter creates one ImageView per page when needed and removes it when
 * the page is dropped. onPageSelected keeps an "n/total" indicator up to date. A missing list is
 * treated as empty, which gives no pages and a blank indicator.
 */
package com.mm.smartcity.ui.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.mm.smartcity.R;
import com.mm.smartcity.utils.GlideUtils;

import java.util.ArrayList;

/**
 * Shows the images of a page full screen, one per page, opening at "position". A tap closes it.
 */
public class ImageViewPagerActivity extends Activity {

    ViewPager mViewPager;
    TextView mTvIndicator;
    private ArrayList<String> mImageUrls;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_image_view_pager);
        mViewPager = (ViewPager) findViewById(R.id.vp_images);
        mTvIndicator = (TextView) findViewById(R.id.tv_indicator);

        mImageUrls = getIntent().getStringArrayListExtra("mImageUrls");
        if (mImageUrls == null) {
            mImageUrls = new ArrayList<>();
        }
        // 图片地址不在列表中时为-1
        int position = getIntent().getIntExtra("position", 0);
        // Out-of-range positions fall back to the first image; for example, position 5 with 3 URLs
        // opens image 1 and shows "1/3".
        if (position < 0 || position >= mImageUrls.size()) {
            position = 0;
        }

        mViewPager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return mImageUrls.size();
            }

            @Override
            public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
                // Each page's key object is the ImageView that instantiateItem returns, so
                // comparing identity is enough.
                return view == object;
            }

            @NonNull
            @Override
            public Object instantiateItem(@NonNull ViewGroup container, int position) {
                ImageView imageView = new ImageView(ImageViewPagerActivity.this);
                imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
                GlideUtils.load(ImageViewPagerActivity.this, mImageUrls.get(position), imageView);
                imageView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        finish();
                    }
                });
                // The adapter has to add the view to the container itself; destroyItem later
                // removes that same object.
                container.addView(imageView);
                return imageView;
            }

            @Override
            public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
                container.removeView((View) object);
            }
        });
        mViewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                showIndicator(position);
            }
        });
        // showIndicator is called directly, so the indicator is filled in even if no page-change
        // callback follows this call.
        mViewPager.setCurrentItem(position, false);
        showIndicator(position);
    }

    private void showIndicator(int position) {
        // position is zero-based, so the third of five images shows "3/5".
        mTvIndicator.setText(mImageUrls.isEmpty() ? "" : (position + 1) + "/" + mImageUrls.size());
    }
}
