package com.mm.smartcity.model.event;

/**
 * 跳转到便利店
 */
public class HomeToStoreEvent {
}
