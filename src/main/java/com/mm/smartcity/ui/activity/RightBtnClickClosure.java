/*
 * Lets SingleClickAspect run WebViewActivity.rightBtnClickBody when it allows a click; state[0] is
 * the activity and state[1] the JoinPoint, in the order rightBtnClick builds them.
 */
package com.mm.smartcity.ui.activity;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class RightBtnClickClosure extends AroundClosure {public RightBtnClickClosure(Object[] args) { super(args); }
        @Override
        public Object run(Object[] args) {
            Object[] state = this.state;
            WebViewActivity.rightBtnClickBody((WebViewActivity) state[0],(JoinPoint) state[1]); return null; }
    }
