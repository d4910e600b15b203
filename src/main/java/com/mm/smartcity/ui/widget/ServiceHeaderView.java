/*
 * Inflates the service category header layout into this frame and binds it. No views are bound and
 * no data is loaded, so the header shows only the layout's own content.
 */
package com.mm.smartcity.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import butterknife.ButterKnife;

import com.mm.smartcity.R;

public class ServiceHeaderView extends FrameLayout {
    private Context mContext;

    /**
     * Each shorter constructor chains down with null attributes and style 0.
     */
    public ServiceHeaderView(Context context) {
        this(context, null);
    }

    public ServiceHeaderView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ServiceHeaderView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;

        initView();
        initData();
    }

    private void initView() {
        inflate(getContext(), R.layout.header_service_category, this);
        ButterKnife.bind(this, this);
    }

    private void initData() {

    }
}
