/*
 * List helpers plus glue between stock records: StockData2Map indexes quotes by stock id, and
 * setStockData copies the matching quote's close, change and status onto a user's stock, so the
 * map is built first and then looked up once per stock.
 */
package com.telsatix.gpxj.utils;

import com.telsatix.gpxj.GpxjGreenDao.StockData;
import com.telsatix.gpxj.GpxjGreenDao.UserChoseStock;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 集合基本操作
 */
public class CollectionUtils {
    /**
     * 判断list是否为空
     */
    public static boolean isEmpty(List list) {
        return list == null || list.size() <= 0;
    }

    public static <E> boolean isEquals(List<E> a, List<E> b) {
        boolean result = false;
        // Null or empty lists are never equal; membership is checked one way only, so duplicates
        // are not counted and [x,x,y] and [x,y,y] compare equal.
        if (!isEmpty(a) && !isEmpty(b) && a.size() == b.size()) {
            result = true;
            for (E value : a) {
                if (!(b.contains(value))) {
                    result = false;
                    break;
                }
            }
        }
        return result;
    }

    public static <E> void print(List<E> list) {
        for (E value : list) {
            LogUtils.d(value.toString());
        }
    }

    public static Map<String, StockData> StockData2Map(List<StockData> src) {
        Map<String, StockData> result = new HashMap<>();
        if (!isEmpty(src)) {
            for (StockData data : src) {
                // A later entry with the same stock id replaces the earlier one.
                result.put(data.getStockid(), data);
            }
        }
        return result;
    }

    /**
     * Gives the stock the close, change and status of its entry in the map, if it has one.
     */
    public static void setStockData(UserChoseStock userChoseStock, Map<String, StockData> map) {
        StockData stockData = map.get(userChoseStock.getStockId());
        if (stockData != null) {
            userChoseStock.setPreClose(stockData.getClose());
            userChoseStock.setPctChg(stockData.getPctchg());
            userChoseStock.setStatus(stockData.getStatus());
        }
    }

    public static void resetSeq(List<UserChoseStock> list) {
        if (!isEmpty(list)) {
            int size = list.size();
            for (int i = 0; i < list.size(); i++) {
                // Numbers count down from the list size, so three stocks get 3, 2, 1 in list
                // order.
                list.get(i).setOrderNumber((long) (size - i));
            }
        }
    }
}
