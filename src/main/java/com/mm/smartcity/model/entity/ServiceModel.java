/*
 * Wraps a titled list of service items. Both constructors set type to 100, so the -1 initializer
 * never survives construction.
 */
package com.mm.smartcity.model.entity;

import java.util.List;

public class ServiceModel {
    public int type = -1;
    public String title = null;
    public List<ServiceItemEntity> items = null;

    public ServiceModel() {
        type = 100;
    }

    public ServiceModel(String title, List items) {
        this.type = 100;
        this.title = title;
        this.items = items;
    }
}
