package com.mm.smartcity.model.entity;

/**
 * A cached page of channel news; only held as a field so far.
 */
public class NewsRecord {
}
