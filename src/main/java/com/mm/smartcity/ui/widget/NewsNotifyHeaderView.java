/*
 * Header that inflates its layout once at construction and shows a single line of text in its
 * bound title view.
 */
package com.mm.smartcity.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.mm.smartcity.R;

public class NewsNotifyHeaderView extends FrameLayout {
    @Bind(R.id.tv_title)
    TextView tvTitle;

    private Context mContext;

    /**
     * The shorter constructors pass null attributes and style 0 down, so setup runs only in the
     * three-argument one.
     */
    public NewsNotifyHeaderView(Context context) {
        this(context, null);
    }

    public NewsNotifyHeaderView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NewsNotifyHeaderView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;

        initView();
    }

    private void initView() {
        inflate(getContext(), R.layout.header_news_notify, this);
        ButterKnife.bind(this, this);
    }

    /**
     * Replaces the title text on each call and relies on the view bound in the constructor.
     */
    public void setData(String data){
        tvTitle.setText(data);
    }
}
