/*
 * Carries the activity and join point from a back-icon tap. When SingleClickAspect proceeds, it
 * runs onViewClickedAroundBody0 with them and returns null.
 */
package com.mm.smartcity.ui.activity;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class TopicDetailActivityOnViewClickedClosure extends AroundClosure {
    public TopicDetailActivityOnViewClickedClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        TopicDetailActivity.onViewClickedAroundBody0((TopicDetailActivity) state[0], (JoinPoint) state[1]);
        return null;
    }
}
