/*
 * Closure that SingleClickAspect's around advice runs to carry out save's body: run ignores its
 * argument and reads the activity and join point from the state array packed as {activity, point}.
 */
package com.mm.smartcity.ui.activity;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class AccountSettingPhoneActivity$AjcClosure3 extends AroundClosure {
	public AccountSettingPhoneActivity$AjcClosure3(Object[] args) {
		super(args);
	}
	public Object run(Object[] args) {
		Object[] state = this.state;
		AccountSettingPhoneActivity activity = (AccountSettingPhoneActivity) state[0];
		AccountSettingPhoneActivity.save_aroundBody2(activity, (JoinPoint) state[1]);
		return null;
	}
}
