/*
 * Finishes the activity it was built with when its view is clicked, but every click goes through
 * SingleClickAspect as an AspectJ around call instead of finishing directly. The static block
 * prepares one join-point static part for each owning activity. onClick picks one by the
 * activity's runtime type, packs the listener, view and join point into a closure and hands it to
 * the aspect. Any Throwable from that call is rethrown unchanged through sneakyThrow.
 */
package com.mm.smartcity.ui.activity;

import android.app.Activity;
import android.view.View;

import cn.leo.click.SingleClick;
import cn.leo.click.SingleClickAspect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

/**
 * Closes the menu (HomeButtonActivity) or the page (WebViewActivity). The click passes through SingleClickAspect first.
 */
class CloseClickListener implements View.OnClickListener {
    /**
     * Static part for the HomeButtonActivity path; this null initializer runs before the static
     * block below, so onClick sees the block's value.
     */
    private static JoinPoint.StaticPart ajc$staticPart = null;

    /**
     * Aspect织入代码
     */
    static {
        initStaticPart();
        initJoinPoints();
    }

    private static void initStaticPart() {
        Factory factory = new Factory("HomeButtonActivity.java", CloseClickListener.class);
        ajc$staticPart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.mm.smartcity.ui.activity.HomeButtonActivity$1", "android.view.View", "view", "", "void"), 45);
    }

    /**
     * Target of finish(); typed as Activity so both constructors can share it and onClick can test
     * its runtime type.
     */
    final Activity activity;

    CloseClickListener(HomeButtonActivity activity) {
        this.activity = activity;
    }

    CloseClickListener(WebViewActivity webViewActivity) {
        this.activity = webViewActivity;
    }

    static final void onClickBody(CloseClickListener closeClickListener, View view, JoinPoint joinPoint){
        closeClickListener.activity.finish();
    }

    /**
     * Aspect织入代码
     */
    static final void performClick(CloseClickListener ajc$this, View view, JoinPoint joinPoint) {
        // Reached when the aspect proceeds a CloseClickListenerAjcClosure1; the view and join
        // point are passed along but not read.
        ajc$this.activity.finish();
    }

    /**
     * Aspect织入代码
     */
    @Override
    @SingleClick(1000)
    public void onClick(View view) {
        // WebViewActivity clicks use onClickJp and their own closure type; every other activity
        // uses ajc$staticPart.
        if (activity instanceof WebViewActivity) {
            // 经由 SingleClickAspect 执行点击逻辑
            try {
                JoinPoint joinPoint = Factory.makeJP(onClickJp, this, this, view);
                SingleClickAspect.aspectOf().aroundJoinPoint(
                        new CloseClickListenerClosure(new Object[]{this, view, joinPoint}).linkClosureAndJoinPoint(69648));
            } catch (Throwable throwable) {
                // The throw keyword only satisfies flow analysis; sneakyThrow always throws, so
                // its return value is never produced.
                throw sneakyThrow(throwable);
            }
            return;
        }
        try {
            JoinPoint joinPoint = Factory.makeJP(this.ajc$staticPart, this, this, view);
            SingleClickAspect aspectOf = SingleClickAspect.aspectOf();
            Object[] args = new Object[]{this, view, joinPoint};
            aspectOf.aroundJoinPoint((new CloseClickListenerAjcClosure1(args)).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            sneakyThrow(throwable);
        }
    }

    /**
     * Aspect织入代码
     */
    private static <E extends Throwable> RuntimeException sneakyThrow(Throwable e) throws E {
        throw (E) e;
    }

    // 声明切片
    private static JoinPoint.StaticPart onClickJp;
    /**
     * Runs from the static block, which sits above the onClickJp declaration; that declaration has
     * no initializer, so adding one, even = null, would overwrite the value set here.
     */
    private static void initJoinPoints(){
        Factory factory =new Factory("WebViewActivity.java",CloseClickListener.class);
        onClickJp = factory.makeSJP("method-execution",factory.makeMethodSig("1", "onClick","com.mm.smartcity.ui.activity.WebViewActivity$5","android.view.View","view","","void"),396);
    }
}
