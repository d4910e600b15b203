/*
 * Holds the arguments of one item click and, when run, passes them on to
 * BankActivity$1.onItemClickAroundBody.
 */
package com.mm.smartcity.ui.activity;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class BankActivity$1$ItemClickClosure extends AroundClosure {

    public BankActivity$1$ItemClickClosure(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        // The state array must hold, in this order, the listener, adapter, view, boxed position
        // and join point, as built in BankActivity$1.onItemClick.
        BankActivity$1.onItemClickAroundBody((BankActivity$1) state[0], (BaseQuickAdapter) state[1], (View) state[2], Conversions.intValue(state[3]), (JoinPoint) state[4]);
        return null;
    }
}
