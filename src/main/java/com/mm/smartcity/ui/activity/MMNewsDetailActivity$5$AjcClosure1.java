/*
 * Runs the publish body onClick_aroundBody0 once SingleClickAspect lets the click proceed, taking
 * the listener, view and join point from state slots 0, 1 and 2.
 */
package com.mm.smartcity.ui.activity;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class MMNewsDetailActivity$5$AjcClosure1 extends AroundClosure {
  public MMNewsDetailActivity$5$AjcClosure1(Object[] args) {
    super(args);
  }

  public Object run(Object[] args) {
    Object[] state = this.state;
    MMNewsDetailActivity$5.onClick_aroundBody0((MMNewsDetailActivity$5) state[0], (View) state[1], (JoinPoint) state[2]);
    return null;
  }
}
