/*
 * Clickable span for the 《隐私政策》 link in the first-launch dialog: a tap opens YInsiWebView from the
 * owning SplashActivity, and the link is drawn without an underline. onClick does not navigate
 * directly. It packs the span, the view and a join point into a PrivacyPolicySpanClosure and hands
 * that to SingleClickAspect's around advice. The navigation in onClickBody runs when the advice
 * proceeds the closure.
 */
package com.mm.smartcity.ui.activity;

import android.content.Intent;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import cn.leo.click.SingleClickAspect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

class PrivacyPolicySpan extends ClickableSpan {
    /**
     * Built once by the static initializer and shared by all instances, so it already exists
     * before any click; each click wraps it in a fresh runtime join point.
     */
    private static JoinPoint.StaticPart clickJoinPoint = null;

    final SplashActivity splashActivity;

    static {
        initJoinPoint();
    }

    private static void initJoinPoint() {
        Factory factory = new Factory("SplashActivity.java", PrivacyPolicySpan.class);
        clickJoinPoint = factory.makeSJP(
                "method-execution",
                factory.makeMethodSig(
                        "1",
                        "onClick",
                        "com.mm.smartcity.ui.activity.SplashActivity$4",
                        "android.view.View",
                        "widget",
                        "",
                        "void"
                ),
                266);
    }

    PrivacyPolicySpan(SplashActivity splashActivity) {
        this.splashActivity = splashActivity;
    }

    /**
     * Reached only through PrivacyPolicySpanClosure.run, with the values packed by onClick in that
     * order.
     */
    static final void onClickBody(PrivacyPolicySpan privacyPolicySpan, View widget, JoinPoint joinPoint) {
        Intent intent = new Intent(privacyPolicySpan.splashActivity, YInsiWebView.class);
        privacyPolicySpan.splashActivity.startActivity(intent);
    }

    // Click is routed through SingleClickAspect to suppress repeated clicks
    @Override
    public void onClick(View view) {
        try {
            JoinPoint join = Factory.makeJP(clickJoinPoint, this, this, view);
            SingleClickAspect aspect = SingleClickAspect.aspectOf();
            Object[] args = new Object[] { this, view, join };
            PrivacyPolicySpanClosure closure = new PrivacyPolicySpanClosure(args);
            aspect.aroundJoinPoint(closure.linkClosureAndJoinPoint(69648));
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }
    @Override
    public void updateDrawState(TextPaint ds) {
        super.updateDrawState(ds);
        // super sets the link colour and turns the underline on; only the underline is switched
        // back off.
        ds.setUnderlineText(false);
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
