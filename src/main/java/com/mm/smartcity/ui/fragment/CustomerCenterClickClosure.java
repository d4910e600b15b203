/*
 * Closure that the single-click aspect calls to proceed: run unpacks the listener, view and join
 * point saved in state, in that order, and invokes the listener's click body.
 */
package com.mm.smartcity.ui.fragment;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * Runs the original click body when the single-click aspect proceeds.
 */
public class CustomerCenterClickClosure extends AroundClosure {
    public CustomerCenterClickClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        CustomerCenterClickListener.onClick_aroundBody0((CustomerCenterClickListener) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
