/*
 * Lets SingleClickAspect run the item-child click body: run unpacks the listener, adapter, view,
 * position and join point captured by onItemChildClick and passes them to onItemChildClickBody.
 */
package com.mm.smartcity.ui.activity;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class ItemChildClickClosure extends AroundClosure {

    public ItemChildClickClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] parameters) {
        ItemChildClickListener target = (ItemChildClickListener) state[0];
        BaseQuickAdapter baseQuickAdapter = (BaseQuickAdapter) state[1];
        View view = (View) state[2];
        // The position travels boxed in the Object array, so Conversions.intValue turns it back
        // into an int.
        int i = Conversions.intValue(state[3]);
        JoinPoint thisJoinPoint = (JoinPoint) state[4];
        ItemChildClickListener.onItemChildClickBody(target, baseQuickAdapter, view, i, thisJoinPoint);
        return null;
    }
}
