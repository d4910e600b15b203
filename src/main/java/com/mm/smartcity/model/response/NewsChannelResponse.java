/*
 * Wraps a list of channels with a code and a message, and prints itself as JSON through Gson. code
 * is kept as a String.
 */
package com.mm.smartcity.model.response;

import com.google.gson.Gson;
import com.mm.smartcity.model.entity.Channel;

import java.util.List;

public class NewsChannelResponse {

    /**
     * code : 0
     * msg : success
     * data : [{"_id":"5953d4b3eab7c65c1103251f","id":1,"type":0,"link_id":"xxxxx","link_name":"我关注的xxxx","image_url":"http://cms.example/ffffffff.jpg","title":"我关注的xxxx"},{"_id":"5953d4b3eab7c6hhhhhhffff","id":1,"type":0,"link_id":"xxxxx","link_name":"xxxxxxxxxxxxxxxxxxxxxxx","image_url":"http://cms.example/ffffffff.jpg","title":"xxxxxxxxxxxxxxxxxxxxxxxxxxxxxx"}]
     */

    public String code;
    public String msg;
    /**
     * Sample entries carry keys such as _id, type, link_id, image_url and title. Which of them
     * survive depends on the Channel class.
     */
    public List<Channel> data;

    @Override
    public String toString() {
        Gson gson = new Gson();
        // Builds a new Gson on each call, and null fields are omitted from the output.
        return gson.toJson(this);
    }

}
