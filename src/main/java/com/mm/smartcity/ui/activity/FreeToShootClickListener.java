/*
 * Replaces HomeButtonActivity with FreeToShootActivity when clicked, using the open/stay
 * transition. The click first goes to SingleClickAspect. onClick wraps the listener, view and join
 * point in FreeToShootClickListenerAjcClosure1, whose run calls performClick, so the screen change
 * happens only if the aspect proceeds. The join-point static part is filled by the static block
 * when the class loads.
 */
package com.mm.smartcity.ui.activity;

import android.content.Intent;
import android.view.View;

import cn.leo.click.SingleClickAspect;

import com.mm.smartcity.R;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

class FreeToShootClickListener implements View.OnClickListener {
    private static JoinPoint.StaticPart ajc$staticPart = null;

    /**
     * Aspect织入代码
     */
    static {
        initStaticPart();
    }

    private static void initStaticPart() {
        Factory factory = new Factory("HomeButtonActivity.java", FreeToShootClickListener.class);
        ajc$staticPart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.mm.smartcity.ui.activity.HomeButtonActivity$2", "android.view.View", "view", "", "void"), 51);
    }

    /**
     * Holds the menu activity so the static performClick can finish it and start the next screen.
     */
    final HomeButtonActivity activity;

    FreeToShootClickListener(HomeButtonActivity activity) {
        this.activity = activity;
    }

    /**
     * Aspect织入代码
     */
    static final void performClick(FreeToShootClickListener ajc$this, View view, JoinPoint joinPoint) {
        // Closing first means the menu is gone once FreeToShootActivity is shown;
        // HomeButtonActivity's finish override adds its own close transition.
        ajc$this.activity.finish();
        Intent intent = new Intent(ajc$this.activity.getApplicationContext(), FreeToShootActivity.class);
        // The transition set next applies to this start.
        ajc$this.activity.startActivity(intent);
        ajc$this.activity.overridePendingTransition(R.anim.activity_open, R.anim.activity_stay);
    }

    /**
     * Aspect织入代码
     */
    public void onClick(View view) {
        try {
            JoinPoint joinPoint = Factory.makeJP(this.ajc$staticPart, this, this, view);
            SingleClickAspect aspectOf = SingleClickAspect.aspectOf();
            Object[] args = new Object[]{this, view, joinPoint};
            aspectOf.aroundJoinPoint((new FreeToShootClickListenerAjcClosure1(args)).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            // Rethrows whatever the aspect throws, unchanged and undeclared.
            sneakyThrow(throwable);
        }
    }

    /**
     * Aspect织入代码
     */
    private static <E extends Throwable> RuntimeException sneakyThrow(Throwable e) throws E {
        throw (E) e;
    }
}
