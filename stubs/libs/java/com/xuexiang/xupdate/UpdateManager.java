// Stand-in for XUpdate (com.xuexiang.xupdate.UpdateManager), written from this project's callers.
package com.xuexiang.xupdate;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.annotation.DrawableRes;

import com.xuexiang.xupdate.entity.UpdateEntity;
import com.xuexiang.xupdate.proxy.IUpdateProxy;
import com.xuexiang.xupdate.proxy.impl.DefaultUpdateChecker;

/**
 * One update check: runs the checker against the update URL (POST, no parameters) and, when the
 * checker reports a new version, shows a prompt whose button opens the download URL.
 */
public class UpdateManager implements IUpdateProxy {

    private final Context mContext;
    private final DefaultUpdateChecker mChecker;
    private final String mUrl;
    private final int mTopResId;
    private final int mThemeColor;

    private UpdateManager(Builder builder) {
        mContext = builder.context;
        mChecker = builder.checker;
        mUrl = builder.url;
        mTopResId = builder.topResId;
        mThemeColor = builder.themeColor;
    }

    private void update() {
        mChecker.checkVersion(mUrl, this);
    }

    @Override
    public Context getContext() {
        return mContext;
    }

    @Override
    public void findNewVersion(final UpdateEntity entity) {
        if (mContext instanceof Activity && ((Activity) mContext).isFinishing()) {
            return;
        }
        LinearLayout content = new LinearLayout(mContext);
        content.setOrientation(LinearLayout.VERTICAL);
        if (mTopResId != 0) {
            ImageView top = new ImageView(mContext);
            top.setAdjustViewBounds(true);
            top.setImageResource(mTopResId);
            content.addView(top);
        }
        TextView notes = new TextView(mContext);
        int pad = (int) (16 * mContext.getResources().getDisplayMetrics().density);
        notes.setPadding(pad, pad, pad, 0);
        notes.setText(entity.getUpdateContent());
        content.addView(notes);

        // A plain AlertDialog carries the prompt, and the theme colour reaches only the upgrade
        // button; XUpdate shows its own styled prompt, which also displays the download progress.
        AlertDialog.Builder builder = new AlertDialog.Builder(mContext)
                .setTitle("发现新版本 " + (entity.getVersionName() == null ? "" : entity.getVersionName()))
                .setView(content)
                .setCancelable(!entity.isForce())
                .setPositiveButton("立即升级", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The button only hands the download URL to an ACTION_VIEW intent, whereas
                        // XUpdate downloads the APK itself and starts its installation.
                        mContext.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(entity.getDownloadUrl())));
                    }
                });
        if (!entity.isForce()) {
            builder.setNegativeButton("以后再说", null);
        }
        AlertDialog dialog = builder.show();
        if (mThemeColor != 0) {
            dialog.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(mThemeColor);
        }
    }

    @Override
    public void noNewVersion(Throwable throwable) {
        // nothing to show: the app is up to date or the check failed
    }

    public static class Builder {
        final Context context;
        DefaultUpdateChecker checker;
        String url;
        int topResId;
        int themeColor;

        Builder(Context context) {
            this.context = context;
        }

        public Builder updateChecker(DefaultUpdateChecker checker) {
            this.checker = checker;
            return this;
        }

        public Builder updateUrl(String url) {
            this.url = url;
            return this;
        }

        /** Image shown at the top of the new-version prompt. */
        public Builder topResId(@DrawableRes int topResId) {
            this.topResId = topResId;
            return this;
        }

        /** Colour of the prompt's upgrade button. */
        public Builder themeColor(@ColorInt int themeColor) {
            this.themeColor = themeColor;
            return this;
        }

        public void update() {
            new UpdateManager(this).update();
        }
    }
}
