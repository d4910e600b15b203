// Stand-in for AlertView (com.bigkoo.alertview.OnItemClickListener), written from this project's callers.
package com.bigkoo.alertview;

/** Button taps of an AlertView: destructive then other buttons are 0, 1, ...; cancel is -1. */
public interface OnItemClickListener {
    void onItemClick(Object o, int position);
}
