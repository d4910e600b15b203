/*
 * Carries the activity and join point captured by close, so the around advice can run
 * close_aroundBody2 from that state.
 */
package com.mm.smartcity.ui.activity;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class SearchActivity$AjcClosure3 extends AroundClosure {
  public SearchActivity$AjcClosure3(Object[] args) {
    super(args);
  }

  @Override
  public Object run(Object[] args) {
    Object[] state = this.state;
    SearchActivity.close_aroundBody2((SearchActivity) state[0], (JoinPoint) state[1]);
    return null;
  }
}
