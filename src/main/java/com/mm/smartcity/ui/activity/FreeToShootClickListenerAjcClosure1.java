/*
 * Holds the arguments from FreeToShootClickListener.onClick and passes them to performClick when
 * run by the aspect.
 */
package com.mm.smartcity.ui.activity;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

@SuppressWarnings("all")
public class FreeToShootClickListenerAjcClosure1 extends AroundClosure {
	public FreeToShootClickListenerAjcClosure1(Object[] args) {
		super(args);
	}

	@Override
	public Object run(Object[] args) {
		Object[] state = this.state;
		// Slots 0 to 2 must match the args array order built in onClick.
		FreeToShootClickListener ajc$this = (FreeToShootClickListener) state[0];
		View v = (View) state[1];
		FreeToShootClickListener.performClick(ajc$this, v, (JoinPoint) state[2]);
		return null;
	}
}
