/*
 * Holds the day values nested in StockIndicator: a float costprice and an int active_level, each
 * zero until set. It has the same shape as IndicatorMonth but is a separate type.
 */
package com.telsatix.gpxj.entity;

public class IndicatorDay {
    private float costprice;
    private int active_level;

    public float getCostprice() {
        return costprice;
    }

    public void setCostprice(float costprice) {
        this.costprice = costprice;
    }

    public int getActive_level() {
        return active_level;
    }

    public void setActive_level(int active_level) {
        this.active_level = active_level;
    }

    @Override
    public String toString() {
        return "IndicatorDay{" +
                "costprice=" + costprice +
                ", active_level=" + active_level +
                '}';
    }
}
