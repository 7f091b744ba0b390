package com.telsatix.gpxj.entity;

import java.io.Serializable;

/**
 * The index a fund is compared with, and its change as a fraction.
 */
public class CompareItem implements Serializable {

    private String stockname;
    private float pctchg;

    public CompareItem() {
    }

    public String getStockname() {
        return stockname;
    }

    public void setStockname(String stockname) {
        this.stockname = stockname;
    }

    public float getPctchg() {
        return pctchg;
    }

    public void setPctchg(float pctchg) {
        this.pctchg = pctchg;
    }
}
