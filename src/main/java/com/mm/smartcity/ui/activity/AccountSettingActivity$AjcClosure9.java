package com.mm.smartcity.ui.activity;

import org.aspectj.runtime.internal.AroundClosure;

/**
 * Runs modifyPasswordBody with the activity and join point held in state; the args passed to run
 * are not used.
 */
public class AccountSettingActivity$AjcClosure9 extends AroundClosure {

    public AccountSettingActivity$AjcClosure9(Object[] args) {
        super(args);
    }

    @Override
    public java.lang.Object run(java.lang.Object[] args) {
        Object[] state = (Object[]) this.state;
        AccountSettingActivity.modifyPasswordBody((com.mm.smartcity.ui.activity.AccountSettingActivity) state[0], (org.aspectj.lang.JoinPoint) state[1]);
        return null;
    }
}
