/*
 * Saves and loads stock data rows, keyed by a String stock id, through an injected StockDataDao.
 */
package com.telsatix.gpxj.bo.impl;

import com.telsatix.gpxj.GpxjGreenDao.StockData;
import com.telsatix.gpxj.GpxjGreenDao.StockDataDao;
import com.telsatix.gpxj.application.GpxjApplication;
import com.telsatix.gpxj.bo.StockDataService;

import java.util.List;

import javax.inject.Inject;

public class StockDataServiceImpl implements StockDataService {
    @Inject
    StockDataDao stockDataDao;

    public StockDataServiceImpl() {
        GpxjApplication.inject(this);
    }

    @Override
    public void add(StockData stockData) {
        stockDataDao.insertOrReplace(stockData);
    }

    @Override
    public void add(List<StockData> stockDatas) {
        // Any exception from the batch write is swallowed, so a caller gets no sign that the list
        // was not saved.
        try {
            stockDataDao.insertOrReplaceInTx(stockDatas);
        } catch (Exception e) {

        }
    }

    @Override
    public StockData get(String stockid) {
        return stockDataDao.load(stockid);
    }

    @Override
    public List<StockData> getAll() {
        return stockDataDao.loadAll();
    }

}
