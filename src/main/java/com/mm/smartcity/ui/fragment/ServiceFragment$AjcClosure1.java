package com.mm.smartcity.ui.fragment;

import android.view.View;
import android.widget.AdapterView;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

/**
 * state holds fragment, parent, view, boxed position, boxed id and join point, in the order
 * onItemClick builds them.
 */
public class ServiceFragment$AjcClosure1 extends AroundClosure {

    public ServiceFragment$AjcClosure1(Object[] objects) {
        super(objects);
    }

    @Override
    public Object run(Object[] objects) {
        Object[] obj = state;
        // run ignores its argument and unboxes the stored state in that same order.
        ServiceFragment.onItemClick_aroundBody0((ServiceFragment)obj[0], (AdapterView)obj[1], (View)obj[2], Conversions.intValue(obj[3]), Conversions.longValue(obj[4]), (JoinPoint)obj[5]);
        return null;
    }
}
