package com.mm.smartcity.ui.activity;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * Holds close()'s state for SingleClickAspect: state[0] is the activity and state[1] the join
 * point, the order close() builds them in.
 */
public class BankActivity$CloseClosure extends AroundClosure {

    public BankActivity$CloseClosure(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        BankActivity.closeAroundBody((BankActivity) state[0], (JoinPoint) state[1]);
        return null;
    }
}
