/*
 * Closure handed to SingleClickAspect for ServiceAgreementSpan taps; its run casts the stored
 * array back and calls onClickBody, returning null for the void click.
 */
package com.mm.smartcity.ui.activity;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class ServiceAgreementSpanClosure extends AroundClosure
{
    public ServiceAgreementSpanClosure(Object[] args)
    {
        super(args);
    }
    @Override
    public Object run(Object[] args)
    {
        Object[] state = this.state;
        ServiceAgreementSpan.onClickBody((ServiceAgreementSpan)state[0],(View)state[1],(JoinPoint)state[2]);
        return null;
    }
}
