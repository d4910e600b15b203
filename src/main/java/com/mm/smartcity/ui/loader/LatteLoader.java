/*
 * Static holder of loading dialogs: showLoading builds a dialog around the default indicator view,
 * sizes it and records it in LOADERS before showing it. stopLoading cancels every recorded dialog
 * still on screen and empties the list.
 */
package com.mm.smartcity.ui.loader;

import android.content.Context;
import android.view.Window;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatDialog;

import com.mm.smartcity.R;

import java.util.ArrayList;

/**
 * 全屏加载框：showLoading显示，请求结束时stopLoading关闭全部
 */
public class LatteLoader {

    private static final int LOADER_SIZE_SCALE = 8;
    private static final String DEFAULT_LOADER = "BallClipRotatePulseIndicator";
    private static final ArrayList<AppCompatDialog> LOADERS = new ArrayList<>();

    public static void showLoading(Context context) {
        final AppCompatDialog dialog = new AppCompatDialog(context, R.style.LatteLoaderDialog);
        dialog.setContentView(LoaderCreator.create(DEFAULT_LOADER, context));
        final Window window = dialog.getWindow();
        if (window != null) {
            // The dialog is a square one eighth of the screen width, e.g. 1080 px gives 135 px.
            int size = context.getResources().getDisplayMetrics().widthPixels / LOADER_SIZE_SCALE;
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.width = size;
            lp.height = size;
            window.setAttributes(lp);
        }
        LOADERS.add(dialog);
        dialog.show();
    }

    public static void stopLoading() {
        for (AppCompatDialog dialog : LOADERS) {
            if (dialog.isShowing()) {
                dialog.cancel();
            }
        }
        // Cleared after the loop, so dialogs already dismissed some other way are dropped too.
        LOADERS.clear();
    }
}
