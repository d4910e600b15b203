// Stand-in for AVLoadingIndicatorView (com.wang.avi.AVLoadingIndicatorView), written from this
// project's callers; only the members they use.
package com.wang.avi;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.view.View;

import com.wang.avi.indicators.BallClipRotatePulseIndicator;

/** Spinning loading indicator; with no (or a null) indicator it draws a rotating arc. */
public class AVLoadingIndicatorView extends View {

    private Indicator mIndicator;

    public AVLoadingIndicatorView(Context context) {
        super(context);
        setIndicator(null);
    }

    public void setIndicator(Indicator indicator) {
        if (mIndicator != null) {
            mIndicator.stop();
            mIndicator.setCallback(null);
        }
        mIndicator = indicator != null ? indicator : new BallClipRotatePulseIndicator();
        mIndicator.setCallback(this);
        mIndicator.setBounds(0, 0, getWidth(), getHeight());
        if (isAttachedToWindow()) {
            mIndicator.start();
        }
        invalidate();
    }

    @Override
    protected boolean verifyDrawable(Drawable who) {
        return who == mIndicator || super.verifyDrawable(who);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int size = (int) (48 * getResources().getDisplayMetrics().density);
        setMeasuredDimension(resolveSize(size, widthMeasureSpec), resolveSize(size, heightMeasureSpec));
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        mIndicator.setBounds(0, 0, w, h);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        mIndicator.start();
    }

    @Override
    protected void onDetachedFromWindow() {
        mIndicator.stop();
        super.onDetachedFromWindow();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        mIndicator.draw(canvas);
    }
}
