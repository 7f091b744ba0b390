/*
 * Caches real-time quote rows in a local table through an injected StockDataRealTimeDao.
 * getStockDataMap fetches many stocks in one query and returns them indexed by stock id; save
 * writes a batch with insert-or-replace.
 */
package com.telsatix.gpxj.bo.impl;

import com.telsatix.gpxj.GpxjGreenDao.StockDataRealTime;
import com.telsatix.gpxj.GpxjGreenDao.StockDataRealTimeDao;
import com.telsatix.gpxj.application.GpxjApplication;
import com.telsatix.gpxj.bo.StockDataRealTimeService;
import com.telsatix.gpxj.utils.CollectionUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

public class StockDataRealTimeImpl implements StockDataRealTimeService {
    @Inject
    StockDataRealTimeDao stockDataRealTimeDao;

    public StockDataRealTimeImpl() {
        GpxjApplication.inject(this);
    }

    /**
     * 获取股票实时行情情况
     *
     * @param list 需要获取实时行情的股票ID
     */
    @Override
    public Map<String, StockDataRealTime> getStockDataMap(List<String> list) {
        // Stays null, not an empty map, when the id list is empty or no row matches, so callers
        // must check for null.
        Map<String, StockDataRealTime> map = null;
        if (!CollectionUtils.isEmpty(list)) {
            // One IN query for all ids; an id with no row is simply absent from the map, and if
            // two rows share a Stockid the later one put wins.
            List<StockDataRealTime> res = stockDataRealTimeDao.queryBuilder().where(StockDataRealTimeDao.Properties.Stockid.in(list)).list();
            if (!CollectionUtils.isEmpty(res)) {
                map = new HashMap<>();
                for (StockDataRealTime temp : res) {
                    map.put(temp.getStockid(), temp);
                }
            }
        }
        return map;
    }

    @Override
    public void save(List<StockDataRealTime> list) {
        // A list that CollectionUtils reports as empty is skipped, so no write happens.
        if (!CollectionUtils.isEmpty(list)) {
            stockDataRealTimeDao.insertOrReplaceInTx(list);
        }
    }
}
