/*
 * Runs the comment-edit body showEdit_aroundBody2 with the activity and join point from state
 * slots 0 and 1 once SingleClickAspect proceeds.
 */
package com.mm.smartcity.ui.activity;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class MMNewsDetailActivity$AjcClosure3 extends AroundClosure {
  public MMNewsDetailActivity$AjcClosure3(Object[] args) {
    super(args);
  }

  public Object run(Object[] args) {
    Object[] state = this.state;
    MMNewsDetailActivity.showEdit_aroundBody2((MMNewsDetailActivity) state[0], (JoinPoint) state[1]);
    return null;
  }
}
