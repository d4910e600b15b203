/*
 * Around-closure through which AspectJ advice proceeds into MineActivity.settting_aroundBody12.
 */
package com.mm.smartcity.ui.activity;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class MineActivity$AjcClosure13 extends AroundClosure {
    public MineActivity$AjcClosure13(Object[] objs) {
        super(objs);
    }

    @Override
    public Object run(Object[] objs) {
        // state must hold the activity first and its JoinPoint second, or the casts throw.
        MineActivity.settting_aroundBody12((MineActivity) this.state[0], (JoinPoint) this.state[1]);
        return null;
    }
}
