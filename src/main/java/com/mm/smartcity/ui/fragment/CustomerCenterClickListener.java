/*
 * Click handler for the customer-center icon whose onClick goes through the SingleClick aspect.
 * onClick builds a join point, packs it with the listener and the view into a closure, and lets
 * the aspect decide whether to proceed. When the aspect proceeds, the closure calls
 * onClick_aroundBody0, which opens WebViewActivity on the customer-center page with a url extra
 * and a syncCookie extra.
 */
package com.mm.smartcity.ui.fragment;

import android.content.Intent;
import android.view.View;

import cn.leo.click.SingleClick;
import cn.leo.click.SingleClickAspect;

import com.mm.smartcity.ui.activity.WebViewActivity;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

class CustomerCenterClickListener implements View.OnClickListener {
    /**
     * Static description of the onClick execution, built once in the static initializer and reused
     * by every click.
     */
    private static JoinPoint.StaticPart ajc$tjp_0 = null;
    final BusinessFragment fragment;

    static {
        ajc$preClinit();
    }

    private static void ajc$preClinit() {
        Factory factory = new Factory("BusinessFragment.java", CustomerCenterClickListener.class);
        ajc$tjp_0 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.mm.smartcity.ui.fragment.BusinessFragment$2", "android.view.View", "view", "", "void"), 169);
    }

    CustomerCenterClickListener(BusinessFragment fragment) {
        this.fragment = fragment;
    }

    static final void onClick_aroundBody0(CustomerCenterClickListener customerCenterClickListener, View view, JoinPoint joinPoint) {
        // Uses the fragment's context, so the fragment must still be attached when the click body
        // runs.
        Intent intent = new Intent(customerCenterClickListener.fragment.getContext(), WebViewActivity.class);
        intent.putExtra("url", "https://buy.shop.example/mobile/#/tocustomercenter.htm?isApp=1");
        intent.putExtra("syncCookie", "1");
        customerCenterClickListener.fragment.startActivity(intent);
    }

    @Override
    @SingleClick(1000)
    public void onClick(View view) {
        try {
            JoinPoint joinPoint = Factory.makeJP(ajc$tjp_0, this, this, view);
            SingleClickAspect aspect = SingleClickAspect.aspectOf();
            Object[] state = new Object[]{this, view, joinPoint};
            // The aspect runs the closure only if it proceeds, so a click it blocks opens nothing.
            aspect.aroundJoinPoint(new CustomerCenterClickClosure(state).linkClosureAndJoinPoint(69648));
        } catch (Throwable thrown) {
            // Any throwable from the aspect, checked ones included, is rethrown unchanged, since
            // onClick cannot declare checked exceptions.
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows any throwable without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
