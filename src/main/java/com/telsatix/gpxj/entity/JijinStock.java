/*
 * Describes one stock held by a fund: fund_id, stockid, stockname, catename, an int volume, float
 * costprice, currentprice, pctchg and percent, int operate and status codes, and an updatetime
 * string. It only stores values. None is derived from another here, so callers keep prices and
 * pctchg consistent.
 */
package com.telsatix.gpxj.entity;

public class JijinStock {

    private String fund_id;
    private String stockid;
    private String stockname;
    /**
     * volume is an int, so values above Integer.MAX_VALUE cannot be stored. Numeric fields read as
     * zero when unset.
     */
    private int volume;
    private float costprice;
    private int operate;
    private float pctchg;
    private float percent;
    private String catename;
    private float currentprice;
    /**
     * operate and status are raw ints, and no value is checked here. Whatever code a caller sets
     * is kept.
     */
    private int status;

    public String getUpdatetime() {
        return updatetime;
    }

    public void setUpdatetime(String updatetime) {
        this.updatetime = updatetime;
    }

    /**
     * updatetime is a string, unlike the numeric fields, so no time parsing or ordering happens
     * here.
     */
    private String updatetime;

    public String getFund_id() {
        return fund_id;
    }

    public void setFund_id(String fund_id) {
        this.fund_id = fund_id;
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

    public int getVolume() {
        return volume;
    }

    public void setVolume(int volume) {
        this.volume = volume;
    }

    public float getCostprice() {
        return costprice;
    }

    public void setCostprice(float costprice) {
        this.costprice = costprice;
    }

    public int getOperate() {
        return operate;
    }

    public void setOperate(int operate) {
        this.operate = operate;
    }

    public float getPctchg() {
        return pctchg;
    }

    public void setPctchg(float pctchg) {
        this.pctchg = pctchg;
    }

    public float getPercent() {
        return percent;
    }

    public void setPercent(float percent) {
        this.percent = percent;
    }

    public String getCatename() {
        return catename;
    }

    public void setCatename(String catename) {
        this.catename = catename;
    }

    public float getCurrentprice() {
        return currentprice;
    }

    public void setCurrentprice(float currentprice) {
        this.currentprice = currentprice;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    @Override
    public String toString() {
        // Prints all twelve fields, with the five string fields in single quotes.
        return "JijinStock{" +
                "fund_id='" + fund_id + '\'' +
                ", stockid='" + stockid + '\'' +
                ", stockname='" + stockname + '\'' +
                ", volume=" + volume +
                ", costprice=" + costprice +
                ", operate=" + operate +
                ", pctchg=" + pctchg +
                ", percent=" + percent +
                ", catename='" + catename + '\'' +
                ", currentprice=" + currentprice +
                ", status=" + status +
                ", updatetime='" + updatetime + '\'' +
                '}';
    }
}
