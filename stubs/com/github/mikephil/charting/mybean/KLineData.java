// Stand-in for the chart copy's KLineData: one candle's day (or week) row, kept as a CandleEntry's data.
package com.github.mikephil.charting.mybean;

public class KLineData {

    private String date;
    private double high;
    private double low;
    private double open;
    private double close;

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public double getHigh() {
        return high;
    }

    public void setHigh(double high) {
        this.high = high;
    }

    public double getLow() {
        return low;
    }

    public void setLow(double low) {
        this.low = low;
    }

    public double getOpen() {
        return open;
    }

    public void setOpen(double open) {
        this.open = open;
    }

    public double getClose() {
        return close;
    }

    public void setClose(double close) {
        this.close = close;
    }

    // The parser fills these too, but nothing reads them back.
    public void setStockId(String stockId) {
    }

    public void setVolume(double volume) {
    }

    public void setPctChg(double pctChg) {
    }

    public void setChg(double chg) {
    }

    public void setAmount(double amount) {
    }
}
