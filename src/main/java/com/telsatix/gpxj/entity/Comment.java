/*
 * Holds one stock comment as a plain bean: each field has a getter and a setter, and nothing is
 * checked or derived. The parents string and the parentComments list are set separately; nothing
 * here fills one from the other.
 */
package com.telsatix.gpxj.entity;

import java.util.List;

/**
 * A comment on a stock, with the comments it answers.
 */
public class Comment {

    private String commentId;
    private String userId;
    private String nickName;
    private String stockId;
    private String timeStamp;
    /**
     * 0 until set.
     */
    private int status;
    private String content;
    private String parents;
    /**
     * Null until set. getParentComments returns the list held here, so changes made to it show in
     * this comment.
     */
    private List<Comment> parentComments;

    /**
     * With only this no-argument constructor, fields are filled only through the setters.
     */
    public Comment() {
    }

    public String getCommentId() {
        return commentId;
    }

    public void setCommentId(String commentId) {
        this.commentId = commentId;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getStockId() {
        return stockId;
    }

    public void setStockId(String stockId) {
        this.stockId = stockId;
    }

    public String getTimeStamp() {
        return timeStamp;
    }

    public void setTimeStamp(String timeStamp) {
        this.timeStamp = timeStamp;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getParents() {
        return parents;
    }

    public void setParents(String parents) {
        this.parents = parents;
    }

    public List<Comment> getParentComments() {
        return parentComments;
    }

    public void setParentComments(List<Comment> parentComments) {
        this.parentComments = parentComments;
    }
}
