/*
 * Wraps a single map from string keys to StockData records. The map stays null until set.
 */
package com.telsatix.gpxj.entity;

import com.telsatix.gpxj.GpxjGreenDao.StockData;

import java.util.Map;

public class UserStockData {
    Map<String, StockData> map;

    public Map<String, StockData> getMap() {
        return map;
    }

    public void setMap(Map<String, StockData> map) {
        this.map = map;
    }

}
