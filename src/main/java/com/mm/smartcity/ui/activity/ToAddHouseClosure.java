/*
 * Carries the activity and join point captured in toAddHouse so SingleClickAspect can later run
 * toAddHouseBody, which opens AddMyHouseActivity; the state order must match that array.
 */
package com.mm.smartcity.ui.activity;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class ToAddHouseClosure extends AroundClosure {

    public ToAddHouseClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] parameters) {
        MyHouseActivity target = (MyHouseActivity) state[0];
        JoinPoint thisJoinPoint = (JoinPoint) state[1];
        MyHouseActivity.toAddHouseBody(target, thisJoinPoint);
        return null;
    }
}
