/*
 * Holds one 先机讲堂 item (title, link, publish time and read flag) as nullable fields. XJStoryDao
 * keeps them in columns 0 to 4 of XJSTORY and builds objects with the five-argument constructor in
 * that order.
 */
package com.telsatix.gpxj.GpxjGreenDao;

/**
 * 先机讲堂 story, kept by XJStoryDao.
 */
public class XJStory {

    /**
     * Null until inserted, then set by XJStoryDao to the SQLite row id.
     */
    private Long id;
    private String title;
    private String content;//文章链接
    /**
     * A string, so sorting on its column goes by text rather than by time.
     */
    private String publishtime;
    private Integer isread;//0 未读, 1 已读

    public XJStory() {
    }

    public XJStory(Long id) {
        this.id = id;
    }

    public XJStory(Long id, String title, String content, String publishtime, Integer isread) {
        this.id = id;
        this.title = title;
        this.content = content;
        this.publishtime = publishtime;
        this.isread = isread;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getPublishtime() {
        return publishtime;
    }

    public void setPublishtime(String publishtime) {
        this.publishtime = publishtime;
    }

    public Integer getIsread() {
        return isread;
    }

    public void setIsread(Integer isread) {
        this.isread = isread;
    }

}
