/*
 * Around-closure through which AspectJ advice proceeds into MineActivity.myVoute_aroundBody24.
 */
package com.mm.smartcity.ui.activity;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class MineActivity$AjcClosure25 extends AroundClosure {
    public MineActivity$AjcClosure25(Object[] objs) {
        super(objs);
    }

    @Override
    public Object run(Object[] objs) {
        // Expects the activity at state[0] and its JoinPoint at state[1]; wrong types throw.
        MineActivity.myVoute_aroundBody24((MineActivity) this.state[0], (JoinPoint) this.state[1]);
        return null;
    }
}
