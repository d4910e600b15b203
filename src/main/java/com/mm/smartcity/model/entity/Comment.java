package com.mm.smartcity.model.entity;

/**
 * A comment on a news item or topic. time is in seconds; isdelete "1" marks the user's own comment.
 */
public class Comment {
    public String id;
    public String user_image;
    public String nick_name;
    public int up_count;
    public String content;
    public long time;
    public String isdelete;

    public void setId(String id) {
        this.id = id;
    }

    public void setUser_image(String user_image) {
        this.user_image = user_image;
    }

    public void setNick_name(String nick_name) {
        this.nick_name = nick_name;
    }

    public void setUp_count(int up_count) {
        this.up_count = up_count;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setTime(long time) {
        this.time = time;
    }
}
