// Stand-in for AVLoadingIndicatorView's indicator of this name, written from this project's callers
// (LoaderCreator loads com.wang.avi.indicators.<type> by name).
package com.wang.avi.indicators;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;

import com.wang.avi.Indicator;

/** The indicator the app's loader asks for by name: an arc turning once per cycle. */
public class BallClipRotatePulseIndicator extends Indicator {
    @Override
    protected void draw(Canvas canvas, Paint paint, float progress) {
        float stroke = Math.min(getBounds().width(), getBounds().height()) / 10f;
        paint.setColor(Color.rgb(0x30, 0x91, 0xD8));
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(stroke);
        RectF oval = new RectF(getBounds());
        oval.inset(stroke, stroke);
        canvas.drawArc(oval, progress * 360f, 270f, false, paint);
    }
}
