/*
 * Holds one page of Topic posts together with totalCount, and prints itself as JSON via Gson. In
 * the sample, totalCount is 12 while data lists a single post.
 */
package com.mm.smartcity.model.response;

import com.google.gson.Gson;
import com.mm.smartcity.model.entity.Topic;

import java.util.List;

public class TopicResponseData {

    /**
     * totalCount : 12
     * data : [{"author":{"id":"4dc61cfc-b904-42c2-82bb-633897dd3af2","name":"新公众号"},"id":"5953c708eab7c65c0adc157f","tag":"标签：","comment":0,"views":14,"content":"这是内容啊","like":0,"time":1498655400}]
     */

    public int totalCount;
    public List<Topic> data;
    @Override
    public String toString() {
        Gson gson = new Gson();
        return gson.toJson(this);
    }

}
