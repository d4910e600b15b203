/*
 * Around-advice closure whose run method forwards the stored listener, clicked view and join point
 * from its state array to MyAdapter$1.onClick_aroundBody0.
 */
package com.mm.smartcity.ui.activity.mine.addMyhouse;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class MyAdapter$1$AjcClosure1 extends AroundClosure { public MyAdapter$1$AjcClosure1(Object[] args) { super(args); }  public Object run(Object[] args) { Object[] state = this.state; MyAdapter$1.onClick_aroundBody0((MyAdapter$1) state[0],(View)state[1],(JoinPoint)state[2]);return null; } }
