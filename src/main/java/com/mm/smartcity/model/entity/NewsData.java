/*
 * Holds one feed item as a raw content string plus a code.
 */
package com.mm.smartcity.model.entity;

public class NewsData {
    public String content;
    public String code;
}
