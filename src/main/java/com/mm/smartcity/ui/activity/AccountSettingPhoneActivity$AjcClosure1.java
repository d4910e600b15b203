/*
 * Closure that SingleClickAspect's around advice runs to carry out getSMSCode's body: run ignores
 * its argument and reads the activity and join point from the state array packed as {activity,
 * point}.
 */
package com.mm.smartcity.ui.activity;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class AccountSettingPhoneActivity$AjcClosure1 extends AroundClosure {
	public AccountSettingPhoneActivity$AjcClosure1(Object[] args) {
		super(args);
	}
	public Object run(Object[] args) {
		Object[] state = this.state;
		AccountSettingPhoneActivity activity = (AccountSettingPhoneActivity) state[0];
		AccountSettingPhoneActivity.getSMSCode_aroundBody0(activity, (JoinPoint) state[1]);
		return null;
	}
}
