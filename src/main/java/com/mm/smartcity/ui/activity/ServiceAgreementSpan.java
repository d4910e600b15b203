/*
 * Clickable span for the 《服务协议》 link in the first-launch dialog: a tap starts YInsiWebView from
 * the owning SplashActivity, and the text keeps the link colour without an underline. Each tap
 * builds a join point from the shared static part and bundles it with the span and view in a
 * ServiceAgreementSpanClosure. SingleClickAspect's around advice receives the closure, and
 * onClickBody runs when the advice proceeds it.
 */
package com.mm.smartcity.ui.activity;

import android.content.Intent;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import cn.leo.click.SingleClickAspect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

class ServiceAgreementSpan extends ClickableSpan {
    /**
     * Set once when the class loads and reused by every span instance.
     */
    private static JoinPoint.StaticPart clickJoinPoint = null;

    final SplashActivity splashActivity;

    static {
        initJoinPoint();

    }

    private static void initJoinPoint() {
        Factory factory = new Factory("SplashActivity.java", ServiceAgreementSpan.class);
        clickJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.mm.smartcity.ui.activity.SplashActivity$3", "android.view.View", "widget", "", "void"), 241);
    }

    ServiceAgreementSpan(SplashActivity splashActivity) {
        this.splashActivity = splashActivity;
    }

    /**
     * Called only from ServiceAgreementSpanClosure.run, which casts its stored array back into
     * these three arguments.
     */
    static final void onClickBody(ServiceAgreementSpan span, View widget, JoinPoint joinPoint) {
        Intent intent = new Intent(span.splashActivity, YInsiWebView.class);
        span.splashActivity.startActivity(intent);
    }

    // Click is routed through SingleClickAspect to suppress repeated clicks
    @Override
    public void onClick(View view) {
        try {
            JoinPoint join = Factory.makeJP(clickJoinPoint, this, this, view);
            SingleClickAspect aspect = SingleClickAspect.aspectOf();
            // The order span, view, join point must match the casts in
            // ServiceAgreementSpanClosure.run.
            Object[] args = new Object[] { this, view, join };
            ServiceAgreementSpanClosure closure = new ServiceAgreementSpanClosure(args);
            aspect.aroundJoinPoint(closure.linkClosureAndJoinPoint(69648));
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        super.updateDrawState(ds);
        ds.setUnderlineText(false);
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
