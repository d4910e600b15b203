/*
 * Holds the activity and its join point for the sex-row click so that SingleClickAspect can run
 * it; run unpacks both and calls modifySexBody.
 */
package com.mm.smartcity.ui.activity;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class AccountSettingActivity$AjcClosure11 extends AroundClosure {

    public AccountSettingActivity$AjcClosure11(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        AccountSettingActivity.modifySexBody((AccountSettingActivity) state[0], (JoinPoint) state[1]);
        return null;
    }
}
