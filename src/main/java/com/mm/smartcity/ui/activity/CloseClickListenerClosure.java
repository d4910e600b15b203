/*
 * Carries a CloseClickListener, the clicked View and a JoinPoint in its state so that
 * SingleClickAspect can run CloseClickListener.onClickBody with them when it lets the click
 * proceed.
 */
package com.mm.smartcity.ui.activity;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class CloseClickListenerClosure extends AroundClosure {public CloseClickListenerClosure(Object[] args) { super(args); }
        @Override
        public Object run(Object[] args) {
            Object[] state = this.state;
            CloseClickListener.onClickBody((CloseClickListener) state[0],(View) state[1],(JoinPoint) state[2]); return null; }
    }
