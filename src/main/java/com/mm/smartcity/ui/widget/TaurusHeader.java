/*
 * The pull and refresh callbacks only update fields and request a redraw, and onDraw turns those
 * fields into the plane's position. onPull sets the height fraction. onRefreshStart starts a
 * looping animator for horizontal progress. onRefreshFinish stops it, which returns drawing to the
 * centred pull position.
 */
package com.mm.smartcity.ui.widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.view.View;

import com.scwang.smartrefresh.layout.api.RefreshHeader;

/**
 * Pull header with a paper plane over a sky strip: the plane climbs in while pulling and keeps
 * flying across while the list refreshes.
 */
public class TaurusHeader extends View implements RefreshHeader {

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path mPlane = new Path();
    private final int mHeight;
    private float mPercent;
    private float mFlight;
    private ValueAnimator mAnimator;

    public TaurusHeader(Context context) {
        super(context);
        // Fixed height of 60 dp, e.g. 180 px at density 3.
        mHeight = (int) (60 * getResources().getDisplayMetrics().density);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec), mHeight);
    }

    @Override
    public View getView() {
        return this;
    }

    @Override
    public void onPull(float percent) {
        // Capped at 1 so pulling further does not lift the plane above its centred height.
        mPercent = Math.min(percent, 1f);
        invalidate();
    }

    @Override
    public void onRefreshStart() {
        mAnimator = ValueAnimator.ofFloat(0f, 1f);
        mAnimator.setDuration(1000);
        mAnimator.setRepeatCount(ValueAnimator.INFINITE);
        mAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                mFlight = (Float) animation.getAnimatedValue();
                invalidate();
            }
        });
        mAnimator.start();
    }

    @Override
    public void onRefreshFinish() {
        if (mAnimator != null) {
            mAnimator.cancel();
            mAnimator = null;
        }
        mFlight = 0f;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int w = getWidth();
        int h = getHeight();
        canvas.drawColor(Color.rgb(0x4F, 0xC3, 0xF7));
        // The plane is a third of the header height, and in flight x runs from -size at progress 0
        // to w at progress 1, so it starts and ends fully off screen.
        float size = h / 3f;
        // While refreshing the plane crosses the whole width; while pulling it rises to the centre.
        float x = mAnimator != null ? mFlight * (w + size) - size : w / 2f - size / 2f;
        // At percent 0 the tip sits on the bottom edge; at percent 1 it rises by h/2 + size/2,
        // e.g. h=180 and size=60 give y=60.
        float y = h - mPercent * (h / 2f + size / 2f);
        mPlane.reset();
        mPlane.moveTo(x, y);
        mPlane.lineTo(x + size, y - size / 2f);
        mPlane.lineTo(x + size / 3f, y - size / 6f);
        mPlane.close();
        mPaint.setColor(Color.WHITE);
        canvas.drawPath(mPlane, mPaint);
    }
}
