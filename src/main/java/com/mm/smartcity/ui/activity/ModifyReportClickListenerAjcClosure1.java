/*
 * Bridges AspectJ's around-advice call back to ModifyReportClickListener.performClick using the
 * state captured in onClick.
 */
package com.mm.smartcity.ui.activity;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

@SuppressWarnings("all")
public class ModifyReportClickListenerAjcClosure1 extends AroundClosure {
	public ModifyReportClickListenerAjcClosure1(Object[] args) {
		super(args);
	}

	@Override
	public Object run(Object[] args) {
		Object[] state = this.state;
		// Reads the state saved by the constructor, not the run argument; indices 0 to 2 follow
		// onClick's args array.
		ModifyReportClickListener ajc$this = (ModifyReportClickListener) state[0];
		View v = (View) state[1];
		ModifyReportClickListener.performClick(ajc$this, v, (JoinPoint) state[2]);
		return null;
	}
}
