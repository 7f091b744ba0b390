/*
 * Pairs a stock id string with a long seq value. The only constructor needs both, so no Seq exists
 * without them.
 */
package com.telsatix.gpxj.entity;

public class Seq {
    private String stockid;
    private long seq;

    public Seq(String stockid, long seq) {
        this.stockid = stockid;
        this.seq = seq;
    }

    public String getStockid() {
        return stockid;
    }

    public void setStockid(String stockid) {
        this.stockid = stockid;
    }

    public long getSeq() {
        return seq;
    }

    public void setSeq(long seq) {
        this.seq = seq;
    }
}
