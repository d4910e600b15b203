/*
 * Describes a video attached to an article or post: ids, flags, watch counters, a large preview
 * image and a list of video urls. It is Serializable, so a Topic holding one can be serialized.
 */
package com.mm.smartcity.model.entity;

import java.io.Serializable;
import java.util.List;

public class VideoEntity implements Serializable {
    /**
     * direct_play : 0
     * show_pgc_subscribe : 0
     * video_type : 0
     * video_url : []
     * video_id : v0300f3c0000bdo519nljssj4627k8g0
     * group_flags : 0
     * video_watch_count : 3740
     * video_third_monitor_url :
     * detail_video_large_image : {"uri":"video1609/m05060a0a170429175230-69d8dcb363.jpg","url":"http://p3.pstatp.com/large/video1609/m05060a0a170429175230-69d8dcb363.jpg","width":1280,"url_list":[{"url":"http://p3.pstatp.com/large/video1609/m05060a0a170429175230-69d8dcb363.jpg"},{"url":"http://pb9.pstatp.com/large/video1609/m05060a0a170429175230-69d8dcb363.jpg"}],"height":720}
     * video_preloading_flag : 0
     * video_watching_count : 0
     * parse_video_url :
     * progress : 1497926400
     */

    public int direct_play;
    public int show_pgc_subscribe;
    public int video_type;
    public String video_id;
    public int group_flags;
    public int video_watch_count;
    public String video_third_monitor_url;
    /**
     * Must stay Serializable along with this class; ImageEntity and its url_list entries already
     * are.
     */
    public ImageEntity detail_video_large_image;
    public int video_preloading_flag;
    public int video_watching_count;
    public String parse_video_url;
    /**
     * Stored as long; the sample value 1497926400 still fits an int, but the type allows larger
     * values.
     */
    public long progress;
    /**
     * Wildcard element type, so entries come back untyped and must be cast before use. The sample
     * shows an empty array.
     */
    public List<?> video_url;

}
