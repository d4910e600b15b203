/*
 * Around-closure that lets AspectJ advice proceed into the toServiceItem body,
 * MineActivity.toServiceItem_aroundBody32.
 */
package com.mm.smartcity.ui.activity;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class MineActivity$AjcClosure33 extends AroundClosure {
    public MineActivity$AjcClosure33(Object[] objs) {
        super(objs);
    }

    @Override
    public Object run(Object[] objs) {
        // Uses the activity at state[0] and the JoinPoint at state[1], then returns null.
        MineActivity.toServiceItem_aroundBody32((MineActivity) this.state[0], (JoinPoint) this.state[1]);
        return null;
    }
}
