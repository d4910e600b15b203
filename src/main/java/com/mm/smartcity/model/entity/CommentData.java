/*
 * Wraps a single Comment object as the payload of a reply.
 */
package com.mm.smartcity.model.entity;

public class CommentData {
    public Comment comment;
}
