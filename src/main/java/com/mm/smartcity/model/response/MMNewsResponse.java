/*
 * Top-level reply for the article feed. data nests the MMNews page, header holds banner and
 * service blocks, and service is a flat service list. toString renders the whole tree as JSON
 * through Gson.
 */
package com.mm.smartcity.model.response;

import com.google.gson.Gson;
import com.mm.smartcity.model.entity.NewsHeaderEntity;
import com.mm.smartcity.model.entity.NewsListData;
import com.mm.smartcity.model.entity.ServiceItemEntity;

import java.util.List;

public class MMNewsResponse {

    public String msg;
    public int totalCount;
    /**
     * totalCount and total_number are separate fields, each filled only from its own key.
     */
    public int total_number;
    public NewsListData data;
    public List<NewsHeaderEntity> header;
    public List<ServiceItemEntity> service;
    public String tips;

    @Override
    public String toString() {
        Gson gson = new Gson();
        return gson.toJson(this);
    }

}
