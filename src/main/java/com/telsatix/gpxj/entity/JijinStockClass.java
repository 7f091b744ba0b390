/*
 * Groups JijinStock entries under one category name together with a float sumPercent.
 */
package com.telsatix.gpxj.entity;

import java.util.List;

public class JijinStockClass {

    private String category;
    /**
     * Stored, not computed: nothing here adds up the percent of the stocks in jijinStocks, so
     * whoever builds the group must set it to match. Example: stocks at 3.5 and 2.0 need
     * sumPercent set to 5.5 by the caller.
     */
    private float sumPercent;
    private List<JijinStock> jijinStocks;

    public String getCategory() {
        return category;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public float getSumPercent() {
        return sumPercent;
    }

    public void setSumPercent(float sumPercent) {
        this.sumPercent = sumPercent;
    }

    public List<JijinStock> getJijinStocks() {
        return jijinStocks;
    }

    public void setJijinStocks(List<JijinStock> jijinStocks) {
        this.jijinStocks = jijinStocks;
    }

    @Override
    public String toString() {
        return "JijinStockClass{" +
                "category='" + category + '\'' +
                ", sumPercent='" + sumPercent + '\'' +
                ", jijinStocks=" + jijinStocks +
                '}';
    }
}
