// Stand-in for EasingInterpolator (com.daasuu.ei.EasingInterpolator), which the served shinebutton
// 1.0.0 calls: new EasingInterpolator(Ease.QUART_OUT) passed to setInterpolator(TimeInterpolator).
package com.daasuu.ei;

import android.view.animation.Interpolator;

/** Interpolator following an Ease curve (QUART_OUT, the only one there is). */
public class EasingInterpolator implements Interpolator {

    public EasingInterpolator(Ease ease) {
    }

    @Override
    public float getInterpolation(float input) {
        float t = 1f - input;
        return 1f - t * t * t * t;
    }
}
