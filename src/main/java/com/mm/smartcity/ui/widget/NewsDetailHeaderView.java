package com.mm.smartcity.ui.widget;

import android.content.Context;
import android.widget.FrameLayout;

/**
 * Older header of the news detail screen; only held as a field type by NewsListFragment.
 */
public class NewsDetailHeaderView extends FrameLayout {

    public NewsDetailHeaderView(Context context) {
        super(context);
    }
}
