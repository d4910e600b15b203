package com.mm.smartcity.ui.activity;

import org.aspectj.runtime.internal.AroundClosure;

/**
 * Runs backBody with the activity and join point held in state; the args passed to run are not
 * used.
 */
public class AccountSettingActivity$AjcClosure13 extends AroundClosure {

    public AccountSettingActivity$AjcClosure13(Object[] args) {
        super(args);
    }

    @Override
    public java.lang.Object run(java.lang.Object[] args) {
        Object[] state = (Object[]) this.state;
        AccountSettingActivity.backBody((com.mm.smartcity.ui.activity.AccountSettingActivity) state[0], (org.aspectj.lang.JoinPoint) state[1]);
        return null;
    }
}
