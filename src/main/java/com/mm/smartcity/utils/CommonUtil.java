/*
 * Reads the current screen size in pixels from the context's display metrics; AnimationHelper uses
 * the height as its slide-in start.
 */
package com.mm.smartcity.utils;

import android.content.Context;

public final class CommonUtil {

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }
}
