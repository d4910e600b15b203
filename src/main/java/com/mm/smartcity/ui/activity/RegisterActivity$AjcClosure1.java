/*
 * Packs the activity and its join point into state so SingleClickAspect can run register's real
 * body, register_aroundBody0, when it lets the click proceed.
 */
package com.mm.smartcity.ui.activity;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class RegisterActivity$AjcClosure1 extends AroundClosure {
    public RegisterActivity$AjcClosure1(Object[] args) {
        super(args);
    }
    
    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        RegisterActivity.register_aroundBody0((RegisterActivity) state[0], (JoinPoint) state[1]);
        return null;
    }
}
