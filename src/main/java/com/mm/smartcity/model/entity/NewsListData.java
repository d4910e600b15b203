/*
 * One page of MMNews articles, with totalCount kept separately from data's size.
 */
package com.mm.smartcity.model.entity;

import java.util.List;

public class NewsListData {
    public int totalCount;
    public List<MMNews> data;
}
