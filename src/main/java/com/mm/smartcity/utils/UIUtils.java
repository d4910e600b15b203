/*
 * Every helper works from Latte's application context or handler, so none of them needs an
 * Activity.
 */
package com.mm.smartcity.utils;

import android.content.Context;
import android.widget.Toast;

import com.mm.smartcity.app.Latte;

/**
 * 界面工具：资源字符串、提示、主线程延时任务、尺寸换算
 */
public final class UIUtils {

    private static Context getContext() {
        return Latte.getApplicationContext();
    }

    public static String getString(int id) {
        return getContext().getString(id);
    }

    public static void showToast(String msg) {
        if (msg == null || msg.isEmpty()) {
            return;
        }
        Toast.makeText(getContext(), msg, Toast.LENGTH_SHORT).show();
    }

    public static void postTaskDelay(Runnable task, long delayMillis) {
        Latte.getHandler().postDelayed(task, delayMillis);
    }

    public static int dip2Px(int dip) {
        float density = getContext().getResources().getDisplayMetrics().density;
        // Adding 0.5 rounds to the nearest pixel: 3 dip at density 1.5 gives 4.5 + 0.5 = 5 px.
        return (int) (dip * density + 0.5f);
    }
}
