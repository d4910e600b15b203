/*
 * Models one article in the news list and renders itself as JSON through Gson in toString.
 * article_type and image_style hold int codes named by the ARTICLE_TYPE_* and IMAGE_STYLE_*
 * constants.
 */
package com.mm.smartcity.model.entity;

import com.google.gson.Gson;

import java.util.List;
import java.util.Map;

public class MMNews {
    public String id;
    public String author;
    //点赞数
    public int hot;
    //发布日期
    public long publish_time;
    public String title;
    public String url;
    //标签
    public String tag;
    //文章类型，取值见 ARTICLE_TYPE_* 常量
    public int article_type;
    //文章示例图片内容
    public int image_count;
    //是否置顶
    public int top;
    //中示例图
    public String middle_image_url;
    //大示例图
    public String large_image_url;
    //图片类型 0：右侧显示 1：中间显示  2：3个图片显示
    public int image_style;

    public int comment_count;
    public String video_url;
    public int video_time;

    public List<Map<String, String>> image_list;

    /**
     * Static but not final, so an assignment anywhere changes the value for every reader.
     */
    public static int IMAGE_STYLE_RIGHT = 0;
    public static int IMAGE_STYLE_MIDDLE = 1;
    public static int IMAGE_STYLE_THREE = 2;

    public static int ARTICLE_TYPE_TEXT = 0;
    public static int ARTICLE_TYPE_IMAGE = 1;
    public static int ARTICLE_TYPE_VIDEO = 2;
    public static int ARTICLE_TYPE_TOPIC = 3;
    public static int ARTICLE_TYPE_ACTIVITY = 4;
    /**
     * Codes jump from 4 to 9 and 10, so 5 through 8 have no named constant here.
     */
    public static int ARTICLE_TYPE_AD = 9;
    public static int ARTICLE_TYPE_WEBVIEW = 10;

    public String redirect;
    public String redirect_title;
    public String redirect_url;

    @Override
    public String toString() {
        // Gson skips static fields by default, so the constants never appear in the output. Null
        // strings and lists are omitted, while ints always print, for example "hot":0.
        Gson gson = new Gson();
        return gson.toJson(this);
    }
}
