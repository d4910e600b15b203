package com.mm.smartcity.model.entity;

import java.util.List;

/**
 * time is in seconds, e.g. 1498715777. images holds identifier strings such as name:admin:3.jpg,
 * not full URLs.
 */
public class TopicDetail {

    /**
     * author : 微信号
     * id : 5953dee1eab7c65c12c18544
     * tag : 标签：
     * comment : 0
     * images : ["5023c6c9-2330-4a18-9bfe-8ed826a911f7:admin:3.jpg","0263f102-02a0-403e-b620-081283ef5845:admin:4.jpg"]
     * views : 8
     * content : 11111111
     * like : 0
     * time : 1498715777
     */

    public UserEntity author;
    public String id;
    public String tag;
    public int comment;
    public int views;
    public String content;
    public int like;
    public long time;
    public List<String> images;
}
