/*
 * Stores stock data records one at a time or in batches, and reads them back by code or all
 * together.
 */
package com.telsatix.gpxj.bo;

import com.telsatix.gpxj.GpxjGreenDao.StockData;

import java.util.List;

public interface StockDataService {

    void add(StockData data);

    void add(List<StockData> list);

    StockData get(String code);

    List<StockData> getAll();
}
