package com.telsatix.gpxj.entity;

/**
 * One trade of a fund (Fund.FundOperateRecord), bound by fastjson.
 */
public class JijinHistory {

    private String stockid;
    private String stockname;
    private String updatetime;
    private float currentprice;//成交价
    private float pre_percent;//position before the trade, as a fraction
    private float after_percent;//position after the trade, as a fraction
    private int operate;//0 买入, 1 卖出
    private int volume;//股数

    public JijinHistory() {
    }

    public String getStockid() {
        return stockid;
    }

    public void setStockid(String stockid) {
        this.stockid = stockid;
    }

    public String getStockname() {
        return stockname;
    }

    public void setStockname(String stockname) {
        this.stockname = stockname;
    }

    public String getUpdatetime() {
        return updatetime;
    }

    public void setUpdatetime(String updatetime) {
        this.updatetime = updatetime;
    }

    public float getCurrentprice() {
        return currentprice;
    }

    public void setCurrentprice(float currentprice) {
        this.currentprice = currentprice;
    }

    public float getPre_percent() {
        return pre_percent;
    }

    public void setPre_percent(float pre_percent) {
        this.pre_percent = pre_percent;
    }

    public float getAfter_percent() {
        return after_percent;
    }

    public void setAfter_percent(float after_percent) {
        this.after_percent = after_percent;
    }

    public int getOperate() {
        return operate;
    }

    public void setOperate(int operate) {
        this.operate = operate;
    }

    public int getVolume() {
        return volume;
    }

    public void setVolume(int volume) {
        this.volume = volume;
    }
}
