package com.mm.smartcity.model.entity;

public class NewsDetail {
    /**
     * comment_count : 5
     * title : 宁夏“花仙子”拍出大片 做唯美塞上花仙子
     * content : <div id="DIV1"></div>
     * publish_time : 1501507366
     * browse_count : 0
     * forward_count : 0
     * id : 4412
     * author : 宁夏日报
     * url :
     * up_count : 1
     */

    public int comment_count;
    public String title;
    public String content;
    /**
     * This is a seconds value held in an int, e.g. 1501507366; int seconds overflow in 2038.
     */
    public int publish_time;
    public int browse_count;
    public int forward_count;
    public String id;
    public String author;
    public String url;
    public int up_count;
}
