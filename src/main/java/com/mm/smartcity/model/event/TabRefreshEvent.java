/*
 * Event whose fields are set once in the constructor: the channel to refresh, whether the home tab
 * was tapped, and the BottomBarItem involved.
 */
package com.mm.smartcity.model.event;

import com.chaychan.library.BottomBarItem;

/**
 * 点击底部标签刷新当前频道
 */
public class TabRefreshEvent {
    private String channelCode;
    private boolean isHomeTab;
    private BottomBarItem bottomBarItem;

    public TabRefreshEvent(String channelCode, boolean isHomeTab, BottomBarItem bottomBarItem) {
        this.channelCode = channelCode;
        this.isHomeTab = isHomeTab;
        this.bottomBarItem = bottomBarItem;
    }

    public String getChannelCode() {
        return channelCode;
    }

    public boolean isHomeTab() {
        return isHomeTab;
    }

    public BottomBarItem getBottomBarItem() {
        return bottomBarItem;
    }
}
