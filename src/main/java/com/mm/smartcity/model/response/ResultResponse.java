/*
 * Generic reply envelope with a typed data payload. The constructor sets has_more, msg and data,
 * and leaves success null and code 0.
 */
package com.mm.smartcity.model.response;

public class ResultResponse<T> {
    public String has_more;
    public String msg;
    public String success;
    public int code;
    public T data;

    public ResultResponse(String has_more, String msg, T data) {
        this.has_more = has_more;
        this.msg = msg;
        this.data = data;
    }
}
