/*
 * Groups service items under a titled category with its own id.
 */
package com.mm.smartcity.model.entity;

import java.util.List;

public class ServiceCategoryEntity {
    /**
     * title : 设施与配套
     * id : b66af3e6-6452-4c70-816c-1f5b436f7790
     * items :
     */

    public String title;
    public String id;
    public List<ServiceItemEntity> items;

}
