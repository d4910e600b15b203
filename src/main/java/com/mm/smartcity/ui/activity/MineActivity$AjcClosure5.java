/*
 * Around-closure through which AspectJ advice proceeds into MineActivity.toLogin_aroundBody4.
 */
package com.mm.smartcity.ui.activity;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class MineActivity$AjcClosure5 extends AroundClosure {
    public MineActivity$AjcClosure5(Object[] objs) {
        super(objs);
    }

    @Override
    public Object run(Object[] objs) {
        // Casts state[0] to the activity and state[1] to the JoinPoint; proceeding yields null.
        MineActivity.toLogin_aroundBody4((MineActivity) this.state[0], (JoinPoint) this.state[1]);
        return null;
    }
}
