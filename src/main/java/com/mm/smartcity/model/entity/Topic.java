/*
 * Holds one community post: author, text, counters, and optional media given either as images maps
 * or as image_list entries, plus video details. Because it is Serializable, the author, the
 * video_detail_info and the image_list elements must be serializable too.
 */
package com.mm.smartcity.model.entity;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

public class Topic implements Serializable {
    public String id;

    public UserEntity author;
    public String publicTime;
    //标题内容
    public String title;
    //文章内容
    public String content;
    //标签
    public String groupname;

    public String isdelete;
    //关注人数
    public int views;
    //点赞数
    public int like;
    //评论数
    public int comment;

    public long time;

    //是否有视频
    public boolean has_video = false;
    //视频时长
    public int video_duration = 0;

    //文章示例图片内容
    public int gallary_image_count = 0;
    public int image_count;

    /**
     * Each image is a loose string map rather than an ImageEntity.
     */
    public List<Map<String, String>> images;

    public VideoEntity video_detail_info;
    public List<ImageEntity> image_list;
}
