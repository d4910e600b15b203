/*
 * Describes a playable video by a fractional duration, its id, owner and status. video_list holds
 * up to three Video variants.
 */
package com.mm.smartcity.model.entity;

public class VideoModel {

    /**
     * video_duration : 58.379
     * video_list : {"video_1":{...},"video_2":{...},"video_3":{...}}
     * video_id : xigua1acf1504503a4690bde64fc8c115001c
     * user_id : 59450949
     * status : 1
     */
    public double video_duration;
    public VideoListBean video_list;
    public String video_id;
    public String user_id;
    public int status;

    /**
     * The sample gives video_list as an object keyed video_1 to video_3, matched here field by
     * field. A fourth key would have no field.
     */
    public static class VideoListBean {
        public Video video_1;
        public Video video_2;
        public Video video_3;
    }
}
