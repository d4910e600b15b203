/*
 * Holds the activity and join point in state so that proceeding through SingleClickAspect runs
 * getSMSCode_aroundBody4, the SMS-code request and countdown start.
 */
package com.mm.smartcity.ui.activity;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class RegisterActivity$AjcClosure5 extends AroundClosure {
    public RegisterActivity$AjcClosure5(Object[] args) {
        super(args);
    }
    
    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        RegisterActivity.getSMSCode_aroundBody4((RegisterActivity) state[0], (JoinPoint) state[1]);
        return null;
    }
}
