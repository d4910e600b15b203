/*
 * Runs the back-button body onViewClicked_aroundBody0 with the activity and join point from state
 * slots 0 and 1 once SingleClickAspect lets it proceed.
 */
package com.mm.smartcity.ui.activity;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class MMNewsDetailActivity$AjcClosure1 extends AroundClosure {
  public MMNewsDetailActivity$AjcClosure1(Object[] args) {
    super(args);
  }

  public Object run(Object[] args) {
    Object[] state = this.state;
    MMNewsDetailActivity.onViewClicked_aroundBody0((MMNewsDetailActivity) state[0], (JoinPoint) state[1]);
    return null;
  }
}
