/*
 * Top-level reply for a news feed. It holds paging flags, a message, a tips block read as a
 * TipEntity, and data as NewsData entries whose content is a plain string. toString serializes all
 * of it with Gson.
 */
package com.mm.smartcity.model.response;

import com.google.gson.Gson;
import com.mm.smartcity.model.entity.NewsData;
import com.mm.smartcity.model.entity.TipEntity;

import java.util.List;

public class NewsResponse {

    /**
     * total_number : 17761
     * show_et_status : 0
     * feed_flag : 0
     * post_content_hint :
     * login_status : 0
     * has_more : true
     * action_to_last_stick : 0
     * message : success
     * has_more_to_refresh : false
     * tips : {"type":"default","open_url":"","display_template":"为你推荐 |B|","display_info":"","package_name":"com.quvideo.xiaoying","download_url":"http://s3.pstatp.com/toutiao/resource/ npl/app/apk/ToutiaoVideo_10050566_20160531.apk","display_duration":3,"web_url":"","app_name":"头条视频"}
     * data : [{"content":""},{"content":""}]
     */

    public int total_number;
    public int show_et_status;
    public int feed_flag;
    public String post_content_hint;
    public int login_status;
    /**
     * has_more and has_more_to_refresh are independent flags: in the sample the first is true and
     * the second false.
     */
    public boolean has_more;
    public int action_to_last_stick;
    public String message;
    public boolean has_more_to_refresh;
    /**
     * An object, not a string: the sample nests display_template, package_name, display_duration
     * and similar keys.
     */
    public TipEntity tips;
    /**
     * Items arrive as NewsData with a content string, not as News objects. Both sample entries
     * have empty content.
     */
    public List<NewsData> data;

    @Override
    public String toString() {
        // Gson leaves out null references here, while every int and boolean field is always
        // printed.
        Gson gson = new Gson();
        return gson.toJson(this);
    }

}
