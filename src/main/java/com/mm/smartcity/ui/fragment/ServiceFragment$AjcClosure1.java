/*
 * Wraps the saved arguments of a click on ServiceFragment so the SingleClick aspect can run the
 * real click body later.
 */
package com.mm.smartcity.ui.fragment;

import android.view.View;
import android.widget.AdapterView;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class ServiceFragment$AjcClosure1 extends AroundClosure {

    public ServiceFragment$AjcClosure1(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        // The indices and casts must match the order of the state array built in
        // ServiceFragment.onItemClick; position and id arrive boxed and are unboxed here.
        ServiceFragment.onItemClick_aroundBody0((ServiceFragment)state[0], (AdapterView)state[1], (View)state[2], Conversions.intValue(state[3]), Conversions.longValue(state[4]), (JoinPoint)state[5]);
        return null;
    }
}
