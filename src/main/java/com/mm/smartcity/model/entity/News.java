/*
 * Models one feed article in a richer form than MMNews. middle_image and image_list hold
 * ImageEntity objects, video_detail_info a VideoEntity, and user_info a UserEntity. toString
 * serializes the whole tree as JSON through Gson.
 */
package com.mm.smartcity.model.entity;

import com.google.gson.Gson;

import java.util.List;

public class News {


    /**
     * has_video : false
     * article_type : 0
     * title : 美国拟签署自然灾害管理法案旨在减少浪费
     * video_detail_info : {}
     * item_id : 6415306913123508482
     * comment_count : 0
     * group_id : 6415306913123508482
     * video_style : 0
     * has_image : true
     * hot : 0
     * middle_image : {"uri":"","url":"http://p9.pstatp.com/list/cf3d0000195ca150776b","width":805,"url_list":[{"url":"http://p9.pstatp.com/list/cf3d0000195ca150776b"},{"url":"http://p3.pstatp.com/list/cf3d0000195ca150776b"},{"url":"http://p1.pstatp.com/list/cf3d0000195ca150776b"}],"height":604}
     * tag : @st@
     * url : https://www.toutiao.com/a6415306913123508482/
     * image_list : [{"uri":"","url":"http://p9.pstatp.com/list/cf3d0000195ca150776b","width":805,"url_list":[{"url":"http://p9.pstatp.com/list/cf3d0000195ca150776b"},{"url":"http://p3.pstatp.com/list/cf3d0000195ca150776b"},{"url":"http://p1.pstatp.com/list/cf3d0000195ca150776b"}],"height":604}]
     * gallary_image_count : 3
     * behot_time : 1498473101
     */
    public int hot;
    public String source;
    public String group_id;
    public boolean has_video;
    public int article_type;
    public String tag;
    public String title;
    public boolean has_image;
    public int video_style;
    public ImageEntity middle_image;
    /**
     * Not derived from image_list: the sample has gallary_image_count 3 while image_list holds one
     * entry.
     */
    public int gallary_image_count;
    public String url;
    public int comment_count;
    /**
     * The sample shows this as an empty object when the article has no video.
     */
    public VideoEntity video_detail_info;
    public String item_id;
    /**
     * Each entry repeats the middle_image shape: url, size and url_list.
     */
    public List<ImageEntity> image_list;
    public UserEntity user_info;
    public long behot_time;
    public int video_duration;
    public String article_url;

    @Override
    public String toString() {
        Gson gson = new Gson();
        // Gson walks the nested entity fields too and leaves out null references, so an article
        // without user_info prints no user_info key.
        return gson.toJson(this);
    }
}
