/*
 * Outer reply for topics. Only data is declared, so the sample's code and msg keys have no field
 * here.
 */
package com.mm.smartcity.model.response;

public class TopicResponse {

    /**
     * code : 0
     * data : {"totalCount":12,"data":[{"author":{"id":"4dc61cfc-b904-42c2-82bb-633897dd3af2","name":"新公众号"},"id":"5953c708eab7c65c0adc157f","tag":"标签：","comment":0,"views":14,"content":"这是内容啊","like":0,"time":1498655400}]}
     * msg : success
     */
    public TopicResponseData data;

}
