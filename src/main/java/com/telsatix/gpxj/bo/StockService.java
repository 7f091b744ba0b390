/*
 * Stock info storage with keyword search, batch insert and a count of stored rows.
 */
package com.telsatix.gpxj.bo;

import com.telsatix.gpxj.GpxjGreenDao.StockInfo;

import java.util.List;

/**
 * Description :数据库操作接口
 */

public interface StockService {
    /** 查询股票 */
    List<StockInfo> searchStock(String keyword);

    void addStocks(List<StockInfo> stockInfoList);

    long getCount();
}
