package com.mm.smartcity.ui.activity;

import org.aspectj.runtime.internal.AroundClosure;

/**
 * Runs modifySexBody with the activity and join point held in state; the args passed to run are
 * not used.
 */
public class AccountSettingActivity$AjcClosure11 extends AroundClosure {

    public AccountSettingActivity$AjcClosure11(Object[] args) {
        super(args);
    }

    @Override
    public java.lang.Object run(java.lang.Object[] args) {
        Object[] state = (Object[]) this.state;
        AccountSettingActivity.modifySexBody((com.mm.smartcity.ui.activity.AccountSettingActivity) state[0], (org.aspectj.lang.JoinPoint) state[1]);
        return null;
    }
}
