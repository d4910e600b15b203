/*
 * Click listener for one row of MyAdapter, holding the adapter and the position it was created
 * with. onClick wraps the call in a join point and a closure and passes them to SingleClickAspect.
 * When the closure runs, onClick_aroundBody0 reports the stored position to the adapter's
 * mListener.
 */
package com.mm.smartcity.ui.activity.mine.addMyhouse;

import android.view.View;

import cn.leo.click.SingleClickAspect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

/**
 * position is fixed when the listener is created, so it stays at that bind's value until the row
 * is bound again and gets a new listener.
 */
class MyAdapter$1 implements View.OnClickListener { final MyAdapter adapter; final int position; MyAdapter$1(MyAdapter adapter, int position)     {         this.adapter = adapter;         this.position = position;     }
    @Override
    public void onClick(View view) {
        try {
            JoinPoint joinPoint = Factory.makeJP(joinPointOnClick, this, this, view);
            SingleClickAspect.aspectOf().aroundJoinPoint(
                    new MyAdapter$1$AjcClosure1(new Object[]{this, view, joinPoint}).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }
    static {
        initJoinPoints();
    }
    /** Static join point info for onClick() */
    private static JoinPoint.StaticPart joinPointOnClick;
    private static void initJoinPoints() {
        Factory factory = new Factory("MyAdapter.java", MyAdapter$1.class);
        joinPointOnClick = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick",
                "com.mm.smartcity.ui.activity.mine.addMyhouse.MyAdapter$1",
                "android.view.View", "v", "", "void"), 42);
    }
    /** Original body of onClick(), run through the single-click aspect */
    static final void onClick_aroundBody0(MyAdapter$1 listener, View view, JoinPoint joinPoint) {

        // When the adapter's listener is null, clicks on rows do nothing.
        if (listener.adapter.mListener != null) {
            listener.adapter.mListener.onItemClick(listener.position);
        }
    }

    /** Rethrows any throwable unchecked */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable throwable) throws T {
        // Lets any throwable from the aspect leave onClick unchecked, since onClick declares none.
        throw (T) throwable;
    }

}
