// Stand-in for Banner 1.4 (com.youth.banner.listener.OnBannerListener), written from this project's callers.
package com.youth.banner.listener;

/** Tap on a banner page; position is 0-based into the list given to Banner.update. */
public interface OnBannerListener {
    void OnBannerClick(int position);
}
