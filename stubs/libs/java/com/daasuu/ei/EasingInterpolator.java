// Stand-in for EasingInterpolator (com.daasuu.ei.EasingInterpolator), which the served shinebutton
// 1.0.0 calls: new EasingInterpolator(Ease.QUART_OUT) passed to setInterpolator(TimeInterpolator).
package com.daasuu.ei;

import android.view.animation.Interpolator;

/** Interpolator following an Ease curve. */
public class EasingInterpolator implements Interpolator {

    private final Ease mEase;

    public EasingInterpolator(Ease ease) {
        mEase = ease;
    }

    @Override
    public float getInterpolation(float input) {
        switch (mEase) {
            case QUART_OUT:
            default:
                float t = 1f - input;
                return 1f - t * t * t * t;
        }
    }
}
