package com.mm.smartcity.ui.adapter;

import android.content.Context;

/**
 * Cells of the home service strip: the same icon-and-title cells as the service tab's grid.
 */
public class HomeServiceAdapter extends ServiceAdapter {

    public HomeServiceAdapter(Context context) {
        super(context);
    }
}
