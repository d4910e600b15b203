package com.mm.smartcity.model.entity;

/**
 * display_duration is a whole number, e.g. 3. display_template is kept as sent, markers like |B|
 * included.
 */
public class TipEntity {

    /**
     * type : default
     * open_url :
     * display_template : 为你推荐 |B|
     * display_info :
     * package_name : com.quvideo.xiaoying
     * download_url : http://s3.pstatp.com/toutiao/resource/ npl/app/apk/ToutiaoVideo_10050566_20160531.apk
     * display_duration : 3
     * web_url :
     * app_name : 头条视频
     */

    public String type;
    public String open_url;
    public String display_template;
    public String display_info;
    public String package_name;
    public String download_url;
    public int display_duration;
    public String web_url;
    public String app_name;
}
