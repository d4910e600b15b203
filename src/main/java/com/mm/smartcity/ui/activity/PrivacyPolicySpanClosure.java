/*
 * Closure given to SingleClickAspect for PrivacyPolicySpan taps: run ignores its own arguments and
 * forwards the stored span, view and join point to onClickBody.
 */
package com.mm.smartcity.ui.activity;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class PrivacyPolicySpanClosure extends AroundClosure
{
    public PrivacyPolicySpanClosure(Object[] args) { super(args); }
    @Override
    public Object run(Object[] args)
    {
        Object[] state = this.state;
        PrivacyPolicySpan.onClickBody((PrivacyPolicySpan)state[0],(View)state[1],(JoinPoint)state[2]);
        return null;
    }
}
