package com.mm.smartcity.model.entity;

/**
 * One of the three video slots of VideoModel (video_1 … video_3). No caller reads its fields.
 */
public class Video {
}
