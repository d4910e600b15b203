/*
 * Hands the screen-width query for a context straight to CommonUtil.
 */
package com.mm.smartcity.utils;

import android.content.Context;

public final class ScreenUtils {

    public static int getScreenW(Context context) {
        return CommonUtil.getScreenWidth(context);
    }
}
