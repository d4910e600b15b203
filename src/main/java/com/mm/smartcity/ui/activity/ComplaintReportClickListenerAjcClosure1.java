/*
 * Closure that turns the state saved by ComplaintReportClickListener.onClick back into typed
 * values and calls performClick with them.
 */
package com.mm.smartcity.ui.activity;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

@SuppressWarnings("all")
public class ComplaintReportClickListenerAjcClosure1 extends AroundClosure {
	public ComplaintReportClickListenerAjcClosure1(Object[] args) {
		super(args);
	}

	@Override
	public Object run(Object[] args) {
		Object[] state = this.state;
		// Casts follow the order of the args array built in onClick; changing that order there
		// breaks these casts.
		ComplaintReportClickListener ajc$this = (ComplaintReportClickListener) state[0];
		View v = (View) state[1];
		ComplaintReportClickListener.performClick(ajc$this, v, (JoinPoint) state[2]);
		return null;
	}
}
