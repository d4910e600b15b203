/*
 * Around-closure through which AspectJ advice proceeds into MineActivity.toMyHouse_aroundBody8.
 */
package com.mm.smartcity.ui.activity;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class MineActivity$AjcClosure9 extends AroundClosure {
    public MineActivity$AjcClosure9(Object[] objs) {
        super(objs);
    }

    @Override
    public Object run(Object[] objs) {
        // Uses the activity at state[0] and the JoinPoint at state[1], then returns null.
        MineActivity.toMyHouse_aroundBody8((MineActivity) this.state[0], (JoinPoint) this.state[1]);
        return null;
    }
}
