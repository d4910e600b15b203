/*
 * Combines a rise, a settle and a fade-in into one slide-up animation for popups.
 */
package com.mm.smartcity.utils;

import android.content.Context;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.TranslateAnimation;

public final class AnimationHelper {

    /**
     * 从屏幕底部弹入；overshootDp为越过终点的距离（dp，负值向上越过），随后回落到原位
     */
    public static Animation createPopupAnimIn(Context context, int overshootDp) {
        float density = context.getResources().getDisplayMetrics().density;
        float overshoot = overshootDp * density;
        int screenH = CommonUtil.getScreenHeight(context);
        AnimationSet set = new AnimationSet(true);
        // Starts a full screen height below the view and reaches the overshoot in 300 ms, e.g.
        // overshootDp -20 at density 3 stops 60 px above.
        TranslateAnimation rise = new TranslateAnimation(0, 0, screenH, overshoot);
        rise.setDuration(300);
        // Starts after the rise and adds -overshoot, so the two moves sum to zero and the view
        // ends in place.
        TranslateAnimation settle = new TranslateAnimation(0, 0, 0, -overshoot);
        settle.setStartOffset(300);
        settle.setDuration(150);
        AlphaAnimation alpha = new AlphaAnimation(0f, 1f);
        alpha.setDuration(300);
        set.addAnimation(rise);
        set.addAnimation(settle);
        set.addAnimation(alpha);
        return set;
    }
}
