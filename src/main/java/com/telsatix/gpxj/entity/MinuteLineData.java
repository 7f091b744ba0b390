/*
 * Holds one point of a stock's minute line: the date label, last price, amount, volumn, avgPrice,
 * and chg and pctChg against the previous close. Each setter stores its value alone. Nothing here
 * derives chg or pctChg from last, so callers keep them consistent.
 */
package com.telsatix.gpxj.entity;

public class MinuteLineData {
    /**
     * All numeric fields are doubles that default to 0.0, so an unset value reads as zero.
     */
    private double amount;//当前成交额
    private double avgPrice;//当前到达指数
    private double chg;//现在价格-昨日收盘价

    public void setAmount(double amount) {
        this.amount = amount;
    }

    public void setAvgPrice(double avgPrice) {
        this.avgPrice = avgPrice;
    }

    public void setChg(double chg) {
        this.chg = chg;
    }

    public void setLast(double last) {
        this.last = last;
    }

    public void setPctChg(double pctChg) {
        this.pctChg = pctChg;
    }

    public void setStockId(String stockId) {
        this.stockId = stockId;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public void setVolumn(double volumn) {
        this.volumn = volumn;
    }

    public double getAmount() {
        return amount;
    }

    public double getAvgPrice() {
        return avgPrice;
    }

    public double getChg() {
        return chg;
    }

    public double getLast() {
        return last;
    }

    public double getPctChg() {
        return pctChg;
    }

    public String getStockId() {
        return stockId;
    }

    public String getDate() {
        return date;
    }

    public double getVolumn() {
        return volumn;
    }

    private double last;//现在价格
    /**
     * Example: a previous close of 10.00 and a last of 10.50 give a chg of 0.50 and a pctChg of
     * 5%.
     */
    private double pctChg;//(现在价格-昨日收盘价)/昨日收盘价*100%
    private String stockId;
    private String date;//时间11:24
    private double volumn;//当时成交量

    @Override
    public String toString() {
        return "MinuteLineData{" +
                "amount=" + amount +
                ", avgPrice=" + avgPrice +
                ", chg=" + chg +
                ", last=" + last +
                ", pctChg=" + pctChg +
                ", stockId='" + stockId + '\'' +
                ", date='" + date + '\'' +
                ", volumn=" + volumn +
                '}';
    }
}
