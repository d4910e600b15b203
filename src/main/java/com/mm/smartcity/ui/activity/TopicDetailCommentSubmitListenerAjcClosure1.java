/*
 * Carries the listener, the clicked view and the join point from a publish tap. When
 * SingleClickAspect proceeds, it runs onClickAroundBody0 with them in that order and returns null.
 */
package com.mm.smartcity.ui.activity;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class TopicDetailCommentSubmitListenerAjcClosure1 extends AroundClosure {
    public TopicDetailCommentSubmitListenerAjcClosure1(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        TopicDetailCommentSubmitListener.onClickAroundBody0((TopicDetailCommentSubmitListener) state[0],
                (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
