// Stand-in for BottomBarLayout's tab item (com.chaychan.library.BottomBarItem), written from this
// project's callers; only the members they use.
package com.chaychan.library;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;

/** A bottom-bar tab showing its icon. */
public class BottomBarItem extends LinearLayout {

    private final ImageView mImageView;
    private int mIconSelectedResourceId;
    private boolean mSelected;

    public BottomBarItem(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        mImageView = new ImageView(context);
        addView(mImageView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }

    public void setIconSelectedResourceId(int resId) {
        mIconSelectedResourceId = resId;
        if (mSelected) {
            setStatus(true);
        }
    }

    /** true shows the selected icon (no normal icon is set by the app, so false keeps the current one). */
    public void setStatus(boolean isSelected) {
        mSelected = isSelected;
        if (isSelected && mIconSelectedResourceId != 0) {
            mImageView.setImageResource(mIconSelectedResourceId);
        }
    }

    public ImageView getImageView() {
        return mImageView;
    }
}
