/*
 * Holds the activity and its join point for the avatar-row click so that SingleClickAspect can run
 * it; run unpacks both and calls avatarSettingBody.
 */
package com.mm.smartcity.ui.activity;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class AccountSettingActivity$AjcClosure3 extends AroundClosure {

    public AccountSettingActivity$AjcClosure3(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        AccountSettingActivity.avatarSettingBody((AccountSettingActivity) state[0], (JoinPoint) state[1]);
        return null;
    }
}
