/*
 * Around-closure through which AspectJ advice proceeds into MineActivity.exitLogin_aroundBody0.
 */
package com.mm.smartcity.ui.activity;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class MineActivity$AjcClosure1 extends AroundClosure {
    public MineActivity$AjcClosure1(Object[] objs) {
        super(objs);
    }

    @Override
    public Object run(Object[] objs) {
        // Needs the activity at state[0] and its JoinPoint at state[1]; any other types make the
        // casts throw.
        MineActivity.exitLogin_aroundBody0((MineActivity) this.state[0], (JoinPoint) this.state[1]);
        return null;
    }
}
