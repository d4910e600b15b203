/*
 * Describes one image as a primary url with pixel width and height. url_list holds further
 * addresses for the same picture, each as a nested object.
 */
package com.mm.smartcity.model.entity;

import java.io.Serializable;
import java.util.List;

public class ImageEntity implements Serializable{
    /**
     * url : http://f0.pstatp.com/list/726x492/1584000167ac8b3ee43f
     * width : 900
     * uri : list/1584000167ac8b3ee43f
     * url_list : [{"url":"http://f0.pstatp.com/list/726x492/1584000167ac8b3ee43f"},{"url":"http://f1.pstatp.com/list/726x492/1584000167ac8b3ee43f"},{"url":"http://f2.pstatp.com/list/726x492/1584000167ac8b3ee43f"}]
     * height : 600
     */

    public String url;
    public int width;
    public String uri;
    public int height;
    /**
     * In the sample, the three url_list entries differ only in host.
     */
    public List<UrlListBeanX> url_list;

    /**
     * Must be Serializable too, because serializing an ImageEntity also serializes every element
     * of url_list.
     */
    public static class UrlListBeanX implements Serializable {
        /**
         * url : http://f0.pstatp.com/list/726x492/1584000167ac8b3ee43f
         */

        public String url;
    }
}
