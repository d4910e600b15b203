/*
 * Unpacks activity and join point from the state that likeNews built and runs likeNewsBody when
 * SingleClickAspect lets the tap through.
 */
package com.mm.smartcity.ui.activity;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class OnLikeNewsClosure extends AroundClosure {
    public OnLikeNewsClosure(Object[] args) {   super(args);  }
    public Object run(Object[] args) {
        Object[] state = this.state;
        MMNewsDetailBaseActivity.likeNewsBody((MMNewsDetailBaseActivity)state[0],(JoinPoint)state[1]);
        return null;
    }
}
