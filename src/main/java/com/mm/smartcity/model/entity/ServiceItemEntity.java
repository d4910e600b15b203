/*
 * Describes one service entry by icon, title, url and link_type. Both constructors leave url and
 * link_type null.
 */
package com.mm.smartcity.model.entity;

public class ServiceItemEntity {
    public String link_type;
    public String url;
    public String icon;
    public String title;

    public ServiceItemEntity(String icon) {
        this.icon = icon;
    }

    public ServiceItemEntity(String icon, String title) {
        this.icon = icon;
        this.title = title;
    }
}
