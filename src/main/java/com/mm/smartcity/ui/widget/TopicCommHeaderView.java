/*
 * Inflates the topic comment header layout into this frame and binds it. It keeps no bound views
 * and loads nothing, so only the layout's fixed content appears.
 */
package com.mm.smartcity.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import butterknife.ButterKnife;

import com.mm.smartcity.R;

public class TopicCommHeaderView extends FrameLayout {

    private Context mContext;

    /**
     * Each shorter constructor chains to the three-argument one, which does all setup.
     */
    public TopicCommHeaderView(Context context) {
        this(context, null);
    }

    public TopicCommHeaderView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TopicCommHeaderView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;

        initView();
        initData();
    }

    private void initView() {
        inflate(getContext(), R.layout.header_topic_comment, this);
        ButterKnife.bind(this, this);
    }

    private void initData() {

    }
}
