/*
 * Groups the trade records for one stock id into three XJLeadBuy lists, buy, sell and all, along
 * with a long update time. The lists start empty, so the getters return an empty list rather than
 * null until a setter replaces the list.
 */
package com.telsatix.gpxj.entity;

import java.util.ArrayList;
import java.util.List;

public class HistoryHold {

    private String stockId;
    private List<XJLeadBuy> buyHistory= new ArrayList<>();
    private List<XJLeadBuy> sellHistory= new ArrayList<>() ;

    /**
     * allHistory is a separate list. Nothing here fills it from buyHistory and sellHistory, so
     * callers keep the three lists in step.
     */
    private List<XJLeadBuy> allHistory= new ArrayList<>() ;

    public List<XJLeadBuy> getAllHistory() {
        return allHistory;
    }

    public void setAllHistory(List<XJLeadBuy> allHistory) {
        this.allHistory = allHistory;
    }

    private long updateTime;

    public long getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(long updateTime) {
        this.updateTime = updateTime;
    }

    public String getStockId() {
        return stockId;
    }

    public void setStockId(String stockId) {
        this.stockId = stockId;
    }

    public List<XJLeadBuy> getBuyHistory() {
        // Returns the live list, so adding to it changes this object.
        return buyHistory;
    }

    public void setBuyHistory(List<XJLeadBuy> buyHistory) {
        this.buyHistory = buyHistory;
    }

    public List<XJLeadBuy> getSellHistory() {
        return sellHistory;
    }

    public void setSellHistory(List<XJLeadBuy> sellHistory) {
        this.sellHistory = sellHistory;
    }

    @Override
    public String toString() {
        return "HistoryHold{" +
                "stockId='" + stockId + '\'' +
                ", buyHistory=" + buyHistory +
                ", sellHistory=" + sellHistory +
                '}';
    }
}
