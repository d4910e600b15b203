/*
 * Plain holder, filled through setters, for data sent when a detail page closes: the channel code,
 * the item's list position, its comment count and a progress value.
 */
package com.mm.smartcity.model.event;

/**
 * 详情页关闭事件：携带列表位置、最新评论数和视频进度
 */
public class DetailCloseEvent {
    private String channelCode;
    private int position;
    private int commentCount;
    private long progress;

    public String getChannelCode() {
        return channelCode;
    }

    public void setChannelCode(String channelCode) {
        this.channelCode = channelCode;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public int getCommentCount() {
        return commentCount;
    }

    public void setCommentCount(int commentCount) {
        this.commentCount = commentCount;
    }

    public void setProgress(long progress) {
        this.progress = progress;
    }
}
