/*
 * Carries the activity and join point captured in backUp so SingleClickAspect can later run
 * backUpBody through run; the state order must match that array.
 */
package com.mm.smartcity.ui.activity;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class BackUpClosure extends AroundClosure {

    public BackUpClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] parameters) {
        MyHouseActivity target = (MyHouseActivity) state[0];
        JoinPoint thisJoinPoint = (JoinPoint) state[1];
        MyHouseActivity.backUpBody(target, thisJoinPoint);
        return null;
    }
}
