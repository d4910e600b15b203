/*
 * Shows the message through UIUtils, which skips null or empty text.
 */
package com.mm.smartcity.utils;

import android.content.Context;

/**
 * 提示，交由UIUtils显示
 */
public final class ToastUtil {

    public static void showToast(Context context, String msg) {
        UIUtils.showToast(msg);
    }
}
