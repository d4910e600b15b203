package com.mm.smartcity.ui.activity;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * Runs onViewClickedBody when the aspect proceeds, expecting state as activity, view, join point
 * (MMNewsDetailBaseActivity) or as activity, join point (WebViewActivity).
 */
public class OnViewClickedClosure extends AroundClosure {
    public OnViewClickedClosure(Object[] args) {   super(args);  }
    public Object run(Object[] args) {
        Object[] state = this.state;
        if (state[0] instanceof WebViewActivity) {
            WebViewActivity.onViewClickedBody((WebViewActivity) state[0],(JoinPoint) state[1]); return null; }
        MMNewsDetailBaseActivity.onViewClickedBody((MMNewsDetailBaseActivity)state[0],(View)state[1],(JoinPoint)state[2]);
        return null;
    }
}
