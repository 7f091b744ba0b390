/*
 * Holds one news item tied to a stock: an int id, createtime and newstime strings, the stockid,
 * and a title and content text. It is Serializable so it can be passed whole. Each field is a
 * plain value set through setters with no checks.
 */
package com.telsatix.gpxj.entity;

import java.io.Serializable;

public class LeadNews implements Serializable{

    /**
     * Zero until setId runs, so a zero id cannot be told apart from an unset one.
     */
    private int id;

    private String createtime;
    private String newstime;
    private String stockid;
    private String leadContent;
    private String leadTitle;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getCreatetime() {
        return createtime;
    }

    public void setCreatetime(String createtime) {
        this.createtime = createtime;
    }

    public String getNewstime() {
        return newstime;
    }

    public void setNewstime(String newstime) {
        this.newstime = newstime;
    }

    public String getStockid() {
        return stockid;
    }

    public void setStockid(String stockid) {
        this.stockid = stockid;
    }

    public String getLeadContent() {
        return leadContent;
    }

    public void setLeadContent(String leadContent) {
        this.leadContent = leadContent;
    }

    public String getLeadTitle() {
        return leadTitle;
    }

    public void setLeadTitle(String leadTitle) {
        this.leadTitle = leadTitle;
    }

    @Override
    public String toString() {
        // Prints content and title first and the id last, not in declaration order.
        return "LeadNews{" +
                "leadContent='" + leadContent + '\'' +
                ", leadTitle='" + leadTitle + '\'' +
                ", createtime='" + createtime + '\'' +
                ", newstime='" + newstime + '\'' +
                ", stockid='" + stockid + '\'' +
                ", id=" + id +
                '}';
    }


}
