/*
 * Holds one STOCK_DATA row: a stockid plus transday, active_level, close, pctchg, month, status
 * and updatetime, in the column order StockDataDao reads and writes.
 */
package com.telsatix.gpxj.GpxjGreenDao;

public class StockData {
    /**
     * Primary key in StockDataDao, so the table keeps at most one row per stockid, whatever its
     * transday.
     */
    private String stockid;
    private String transday;
    /**
     * Boxed Long, so a NULL ACTIVE_LEVEL column stays distinguishable from 0.
     */
    private Long active_level;
    private Float close;
    private Float pctchg;
    private String month;
    private Integer status;
    private String updatetime;

    public StockData() {
    }

    /**
     * Key-only form; every other field stays null.
     */
    public StockData(String stockid) {
        this.stockid = stockid;
    }

    /**
     * Argument order matches the column order; StockDataDao.readEntity passes cursor values to it
     * by position, so reordering the parameters would shift values into the wrong fields.
     */
    public StockData(String stockid, String transday, Long active_level, Float close, Float pctchg, String month, Integer status, String updatetime) {
        this.stockid = stockid;
        this.transday = transday;
        this.active_level = active_level;
        this.close = close;
        this.pctchg = pctchg;
        this.month = month;
        this.status = status;
        this.updatetime = updatetime;
    }

    public String getStockid() {
        return stockid;
    }

    public void setStockid(String stockid) {
        this.stockid = stockid;
    }

    public String getTransday() {
        return transday;
    }

    public void setTransday(String transday) {
        this.transday = transday;
    }

    public Long getActive_level() {
        return active_level;
    }

    public void setActive_level(Long active_level) {
        this.active_level = active_level;
    }

    /**
     * Unlike RecommendStock, these getters return the nullable wrappers as stored, so callers must
     * handle null before unboxing.
     */
    public Float getClose() {
        return close;
    }

    public void setClose(Float close) {
        this.close = close;
    }

    public Float getPctchg() {
        return pctchg;
    }

    public void setPctchg(Float pctchg) {
        this.pctchg = pctchg;
    }

    public String getMonth() {
        return month;
    }

    public void setMonth(String month) {
        this.month = month;
    }

    public Integer getStatus() {
        return status;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

    public String getUpdatetime() {
        return updatetime;
    }

    public void setUpdatetime(String updatetime) {
        this.updatetime = updatetime;
    }

    /**
     * Prints every field, with null ones shown as null.
     */
    @Override
    public String toString() {
        return "StockData{" +
                "stockid='" + stockid + '\'' +
                ", transday='" + transday + '\'' +
                ", active_level=" + active_level +
                ", close=" + close +
                ", pctchg=" + pctchg +
                ", month='" + month + '\'' +
                ", status=" + status +
                ", updatetime='" + updatetime + '\'' +
                '}';
    }
}
