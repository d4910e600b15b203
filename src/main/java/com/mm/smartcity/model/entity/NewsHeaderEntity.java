package com.mm.smartcity.model.entity;

import java.util.List;

/**
 * list or services stays null when its key is absent from the header.
 */
public class NewsHeaderEntity {
    public String type;
    /**
     * link_type : 0
     * link_id : 广州，在2日
     * link_name : zx/20170824
     * image_url :
     * title : 风力发电潮迎来潮州城
     */

    public List<BannerItem> list;

    public List<ServiceItemEntity> services;
}
