package com.mm.smartcity.model.event;

/**
 * 刷新完成事件
 */
public class TabRefreshCompletedEvent {
}
