/*
 * Around-closure that lets AspectJ advice proceed into the myActivity body,
 * MineActivity.myActivity_aroundBody22.
 */
package com.mm.smartcity.ui.activity;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class MineActivity$AjcClosure23 extends AroundClosure {
    public MineActivity$AjcClosure23(Object[] objs) {
        super(objs);
    }

    @Override
    public Object run(Object[] objs) {
        // Casts state[0] to the activity and state[1] to the JoinPoint; proceeding yields null.
        MineActivity.myActivity_aroundBody22((MineActivity) this.state[0], (JoinPoint) this.state[1]);
        return null;
    }
}
