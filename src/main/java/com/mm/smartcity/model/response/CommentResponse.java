/*
 * Wraps a comment page with a has_more flag; data nests the list and the count.
 */
package com.mm.smartcity.model.response;

public class CommentResponse {
    //{"has_more":true,"data":{"totalCount":0,"data":[]}}
    public boolean has_more;
    public CommentDataResponse data;

}
