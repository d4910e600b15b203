/*
 * Holds the activity and join point in state and, when the click aspect proceeds, runs the real
 * toFreeToshoot body with them.
 */
package com.mm.smartcity.ui.activity;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class MainActivity$AjcClosure1 extends AroundClosure { 
	public MainActivity$AjcClosure1(Object[] args) {
		super(args);
	}

	public Object run(Object[] args) {
		Object[] state = this.state;
		MainActivity.toFreeToshoot_aroundBody0((MainActivity) state[0], (JoinPoint) state[1]);
		return null;
	}
}
