/*
 * Holds the fragment and its join point so the AspectJ around advice can later run the real
 * publish body; run reads the saved state array, not its args.
 */
package com.mm.smartcity.ui.fragment;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class GroupFragment$AjcClosure1 extends AroundClosure {
    public GroupFragment$AjcClosure1(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] closureState = this.state;
        GroupFragment.publish_aroundBody0((GroupFragment) closureState[0], (JoinPoint) closureState[1]);
        return null;
    }
}
