/*
 * Around-advice closure whose run method calls YInsiWebView.back_aroundBody0 with the activity and
 * join point held in its state array.
 */
package com.mm.smartcity.ui.activity;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class YInsiWebView$AjcClosure1 extends AroundClosure { public YInsiWebView$AjcClosure1(Object[] args) { super(args); }  public Object run(Object[] args) { Object[] state = this.state; YInsiWebView.back_aroundBody0((YInsiWebView) state[0], (JoinPoint)state[1]);return null; } }
