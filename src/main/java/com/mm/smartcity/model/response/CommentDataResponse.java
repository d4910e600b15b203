/*
 * One page of Comment objects, with totalCount kept apart from data's size.
 */
package com.mm.smartcity.model.response;

import com.mm.smartcity.model.entity.Comment;

import java.util.List;

public class CommentDataResponse {
    public int totalCount;
    public List<Comment> data;
}
