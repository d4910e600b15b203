/*
 * Wraps the list of topic categories and prints it as JSON through Gson.
 */
package com.mm.smartcity.model.response;

import com.google.gson.Gson;
import com.mm.smartcity.model.entity.TopicCategory;

import java.util.List;

public class TopicCategoryResponse {
    public List<TopicCategory> data;
    @Override
    public String toString() {
        Gson gson = new Gson();
        return gson.toJson(this);
    }
}
