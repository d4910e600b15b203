/*
 * Holds the activity and join point in state so that proceeding through SingleClickAspect runs
 * back_aroundBody2, which finishes the activity.
 */
package com.mm.smartcity.ui.activity;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class RegisterActivity$AjcClosure3 extends AroundClosure {
    public RegisterActivity$AjcClosure3(Object[] args) {
        super(args);
    }
    
    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        RegisterActivity.back_aroundBody2((RegisterActivity) state[0], (JoinPoint) state[1]);
        return null;
    }
}
