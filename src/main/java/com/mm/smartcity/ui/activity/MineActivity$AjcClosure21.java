/*
 * Around-closure through which AspectJ advice proceeds into MineActivity.myJiaju_aroundBody20.
 */
package com.mm.smartcity.ui.activity;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class MineActivity$AjcClosure21 extends AroundClosure {
    public MineActivity$AjcClosure21(Object[] objs) {
        super(objs);
    }

    @Override
    public Object run(Object[] objs) {
        // state must hold the activity first and its JoinPoint second, or the casts throw.
        MineActivity.myJiaju_aroundBody20((MineActivity) this.state[0], (JoinPoint) this.state[1]);
        return null;
    }
}
