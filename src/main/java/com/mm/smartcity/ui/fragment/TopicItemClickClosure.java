/*
 * Carries the arguments of one topic item click so an around advice can run the click body later.
 * `run` ignores its own parameter and unpacks the stored state by position, unboxing the position.
 */
package com.mm.smartcity.ui.fragment;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class TopicItemClickClosure extends AroundClosure {
    public TopicItemClickClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        TopicListFragment.TopicItemClickListener.onItemClickBody((TopicListFragment.TopicItemClickListener) state[0], (BaseQuickAdapter) state[1], (View) state[2], Conversions.intValue(state[3]), (JoinPoint) state[4]);
        return null;
    }
}
