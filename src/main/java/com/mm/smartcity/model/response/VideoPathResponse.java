/*
 * Reply listing playable video addresses with a status string. Each entry keeps only url, although
 * the sample also shows type and size.
 */
package com.mm.smartcity.model.response;

import java.util.List;

public class VideoPathResponse {

    /**
     * status : ok
     * video : [{"url":"http:\/\/hls3.renrenkan.com\/thesecretlife_of_pets\/01\/01.m3u8","type":"video\/mp4","size":"100222"},{"url":"http:\/\/hls3.renrenkan.com\/thesecretlife_of_pets\/01\/01.m3u8","type":"video\/wml","size":"924497"}]
     */

    public String status;
    public List<VideoEntity> video;

    /**
     * A non-static inner class, so each instance belongs to an enclosing VideoPathResponse. Inside
     * this file the name VideoEntity means this class, not the entity package's VideoEntity.
     */
    public class VideoEntity{
        /**
         * url : http://hls3.renrenkan.com/thesecretlife_of_pets/01/01.m3u8
         * type : video/mp4
         * size : 100222
         */
        public String url;
    }
}
