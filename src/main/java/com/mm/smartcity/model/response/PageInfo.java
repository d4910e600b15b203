package com.mm.smartcity.model.response;

/**
 * One page of a list: the items and the total count the server reports.
 */
public class PageInfo<T> {
    public T data;
    public int total;
}
