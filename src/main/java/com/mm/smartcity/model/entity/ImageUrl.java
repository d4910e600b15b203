/*
 * Holds a single image address, with no size or alternative urls.
 */
package com.mm.smartcity.model.entity;

public class ImageUrl {
    public String url;
}
