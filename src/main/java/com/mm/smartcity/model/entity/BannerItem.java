package com.mm.smartcity.model.entity;

/**
 * link_type arrives as a string, so compare it against "0" or "1" as text, not as an int.
 */
public class BannerItem {
    public int id;
    public String image_url;
    public String title;

    // 注意如果link_type 为0，字段 link_name是跳转链接，link_id没用
    // 如果link_type 为1，字段 link_name是app包名
    public String link_name;
    public String link_id;
    public String link_type;
}
