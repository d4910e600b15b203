/*
 * Holds the activity and join point from a comment-box tap. When the aspect proceeds, it calls
 * showEditAroundBody2 with them and returns null.
 */
package com.mm.smartcity.ui.activity;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class TopicDetailActivityShowEditClosure extends AroundClosure {
    public TopicDetailActivityShowEditClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        TopicDetailActivity.showEditAroundBody2((TopicDetailActivity) state[0], (JoinPoint) state[1]);
        return null;
    }
}
