/*
 * Stores the stock list through an injected StockInfoDao and searches it by substring. searchStock
 * picks the column to match from the form of the key. Keys that StringUtils.isNumeric accepts
 * match StockId. Keys of single-byte characters match ShouZiMu and then PinYin. Any other key
 * matches StockName. Every branch excludes StockId 000000.SZ.
 */
package com.telsatix.gpxj.bo.impl;

import android.text.TextUtils;

import com.telsatix.gpxj.GpxjGreenDao.StockInfo;
import com.telsatix.gpxj.GpxjGreenDao.StockInfoDao;
import com.telsatix.gpxj.application.GpxjApplication;
import com.telsatix.gpxj.bo.StockService;
import com.telsatix.gpxj.utils.CollectionUtils;
import com.telsatix.gpxj.utils.LogUtils;
import com.telsatix.gpxj.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class StockServiceImpl implements StockService {

    @Inject
    StockInfoDao stockInfoDao;

    public StockServiceImpl() {
        GpxjApplication.inject(this);
    }

    @Override
    public void addStocks(List<StockInfo> stockInfos) {
        stockInfoDao.insertOrReplaceInTx(stockInfos);
    }

    @Override
    public long getCount() {
        // Counts rows with a COUNT query and logs the result before returning it.
        long count = (int) stockInfoDao.queryBuilder().count();
        LogUtils.d("count" + count);
        return count;
    }

    /**
     * 搜索排除000000.SZ
     */
    @Override
    public List<StockInfo> searchStock(String key) {
        // Remains null for an empty key; a non-empty key always returns a list, which may be
        // empty.
        List<StockInfo> res = null;
        if (!TextUtils.isEmpty(key)) {
            res = new ArrayList<>();
            List<StockInfo> temp;
            if (StringUtils.isNumeric(key)) {
                // The percent signs on both sides match the digits anywhere in StockId, so key 60
                // finds any id containing 60.
                temp = stockInfoDao.queryBuilder().where(StockInfoDao.Properties.StockId.like("%" + key + "%"), StockInfoDao.Properties.StockId.notEq("000000.SZ")).list();
                if (!CollectionUtils.isEmpty(temp)) {
                    res.addAll(temp);
                }
            } else {
                LogUtils.d("是否全部为字母：" + (key.getBytes().length == key.length()));
                // getBytes gives as many bytes as characters only when each character encodes to
                // one byte. For example, abc gives 3 and 3, while a two-character Chinese name
                // gives 6 bytes in UTF-8 and goes to the StockName branch.
                if (key.getBytes().length == key.length()) {
                    List<StockInfo> list_sz = stockInfoDao.queryBuilder().where(StockInfoDao.Properties.ShouZiMu.like("%" + key + "%"), StockInfoDao.Properties.StockId.notEq("000000.SZ")).list();
                    List<StockInfo> list_en = stockInfoDao.queryBuilder().where(StockInfoDao.Properties.PinYin.like("%" + key + "%"), StockInfoDao.Properties.StockId.notEq("000000.SZ")).list();
                    if (!CollectionUtils.isEmpty(list_sz) && !CollectionUtils.isEmpty(list_en)) {
                        // Drops PinYin hits already found through ShouZiMu so each stock appears
                        // once, with ShouZiMu matches first; removeAll compares entries with
                        // StockInfo.equals.
                        list_en.removeAll(list_sz);
                    }
                    if (!CollectionUtils.isEmpty(list_sz)) {
                        res.addAll(list_sz);
                    }
                    if (!CollectionUtils.isEmpty(list_en)) {
                        res.addAll(list_en);
                    }
                } else {
                    temp = stockInfoDao.queryBuilder().where(StockInfoDao.Properties.StockName.like("%" + key + "%"), StockInfoDao.Properties.StockId.notEq("000000.SZ")).list();
                    if (!CollectionUtils.isEmpty(temp)) {
                        res.addAll(temp);
                    }
                }
            }
        }
        return res;
    }
}
