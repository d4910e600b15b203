/*
 * Unpacks the state array built in MMNewsDetailBaseActivity.onItemClick (activity, clicked object,
 * boxed position, join point) and runs onItemClickBody when SingleClickAspect proceeds.
 */
package com.mm.smartcity.ui.activity;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class OnItemClickClosure extends AroundClosure {
    public OnItemClickClosure(Object[] args) {   super(args);  }
    public Object run(Object[] args) {
        Object[] state = this.state;
        MMNewsDetailBaseActivity.onItemClickBody((MMNewsDetailBaseActivity)state[0],state[1],Conversions.intValue(state[2]),(JoinPoint)state[3]);
        return null;
    }
}
