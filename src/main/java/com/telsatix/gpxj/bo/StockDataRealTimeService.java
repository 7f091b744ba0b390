/*
 * Saves real-time stock rows in bulk and returns them as a map for a given list of stock strings.
 */
package com.telsatix.gpxj.bo;

import com.telsatix.gpxj.GpxjGreenDao.StockDataRealTime;

import java.util.List;
import java.util.Map;

public interface StockDataRealTimeService {

    void save (List<StockDataRealTime> stockData);

    Map<String,StockDataRealTime> getStockDataMap(List<String> stockList);
}
