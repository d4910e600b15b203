// Stand-in for EasingInterpolator (com.daasuu.ei.Ease), which the served shinebutton 1.0.0 calls;
// only the constant it uses.
package com.daasuu.ei;

/** Easing curves. */
public enum Ease {
    QUART_OUT
}
