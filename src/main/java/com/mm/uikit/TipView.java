/*
 * Tip bar that fades in over 300 ms on show and schedules mHideRunnable, which fades it out and
 * then sets it GONE. A new show while a hide is pending replaces the text and restarts the 2 s
 * timer.
 */
package com.mm.uikit;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mm.smartcity.R;

/**
 * A bar at the top of a list that fades in with a short message and hides itself after about 2 s.
 */
public class TipView extends LinearLayout {

    private static final long SHOW_DURATION = 2000;
    private static final long ANIM_DURATION = 300;

    private final TextView mTvTip;
    private final String mDefaultText;
    /**
     * A single shared runnable, so removeCallbacks can cancel a pending hide.
     */
    private final Runnable mHideRunnable = new Runnable() {
        @Override
        public void run() {
            hide();
        }
    };

    public TipView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mDefaultText = context.getString(R.string.uikit_tip_net_error);

        setGravity(Gravity.CENTER);
        setBackgroundColor(getResources().getColor(R.color.uikit_tip_bg));
        int pad = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8, getResources().getDisplayMetrics());
        setPadding(pad, pad, pad, pad);
        mTvTip = new TextView(context);
        mTvTip.setTextColor(getResources().getColor(R.color.uikit_tip_text));
        mTvTip.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        addView(mTvTip, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        setVisibility(GONE);
    }

    /** Shows the default tip (network unavailable). */
    public void show() {
        show(mDefaultText);
    }

    /** Shows the given text, then hides after SHOW_DURATION. */
    public void show(String text) {
        mTvTip.setText(text);
        // Cancels the earlier hide and any running fade, whose end action would otherwise set the
        // view GONE under the new tip.
        removeCallbacks(mHideRunnable);
        animate().cancel();
        // Alpha resets to 0 only when the view is hidden, so a show during a fade continues from
        // the current alpha.
        if (getVisibility() != VISIBLE) {
            setAlpha(0f);
            setVisibility(VISIBLE);
        }
        animate().alpha(1f).setDuration(ANIM_DURATION).start();
        // The 2 s count starts here and includes the 300 ms fade-in.
        postDelayed(mHideRunnable, SHOW_DURATION);
    }

    private void hide() {
        animate().alpha(0f).setDuration(ANIM_DURATION).withEndAction(new Runnable() {
            @Override
            public void run() {
                setVisibility(GONE);
            }
        }).start();
    }
}
