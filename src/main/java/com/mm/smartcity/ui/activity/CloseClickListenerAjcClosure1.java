/*
 * Unpacks the state captured by CloseClickListener.onClick and runs performClick with it when the
 * aspect proceeds.
 */
package com.mm.smartcity.ui.activity;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

@SuppressWarnings("all")
public class CloseClickListenerAjcClosure1 extends AroundClosure {
	public CloseClickListenerAjcClosure1(Object[] args) {
		super(args);
	}

	@Override
	public Object run(Object[] args) {
		// The run argument is ignored; the state must hold the listener at index 0, the view at 1
		// and the join point at 2, as onClick builds it.
		Object[] state = this.state;
		CloseClickListener ajc$this = (CloseClickListener) state[0];
		View v = (View) state[1];
		CloseClickListener.performClick(ajc$this, v, (JoinPoint) state[2]);
		return null;
	}
}
