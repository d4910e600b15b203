// Stand-in for AVLoadingIndicatorView (com.wang.avi.AVLoadingIndicatorView), written from this
// project's callers; only the members they use.
package com.wang.avi;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.view.View;

/** Loading indicator: draws its Indicator, animated while the view is attached. */
public class AVLoadingIndicatorView extends View {

    private Indicator mIndicator;

    public AVLoadingIndicatorView(Context context) {
        super(context);
    }

    /** Call before the view is attached. */
    public void setIndicator(Indicator indicator) {
        mIndicator = indicator;
        mIndicator.setCallback(this);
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
