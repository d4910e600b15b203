/*
 * Holds the activity and its join point for the password-row click so that SingleClickAspect can
 * run it; run unpacks both and calls modifyPasswordBody.
 */
package com.mm.smartcity.ui.activity;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class AccountSettingActivity$AjcClosure9 extends AroundClosure {

    public AccountSettingActivity$AjcClosure9(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        AccountSettingActivity.modifyPasswordBody((AccountSettingActivity) state[0], (JoinPoint) state[1]);
        return null;
    }
}
