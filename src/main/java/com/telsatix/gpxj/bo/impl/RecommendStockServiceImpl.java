/*
 * Holds the recommended-stock list in a local table through an injected RecommendStockDao. change
 * replaces the whole set, and single rows are loaded by a String stock id.
 */
package com.telsatix.gpxj.bo.impl;

import com.telsatix.gpxj.GpxjGreenDao.RecommendStock;
import com.telsatix.gpxj.GpxjGreenDao.RecommendStockDao;
import com.telsatix.gpxj.application.GpxjApplication;
import com.telsatix.gpxj.bo.RecommendStockService;

import java.util.List;

import javax.inject.Inject;

public class RecommendStockServiceImpl implements RecommendStockService {

    @Inject
    RecommendStockDao recommendStockDao;

    public RecommendStockServiceImpl() {
        GpxjApplication.inject(this);
    }

    @Override
    public void change(List<RecommendStock> recommendStocks) {
        // Clearing first means only the new list remains; insert-or-replace then lets a later
        // entry with a repeated id overwrite an earlier one.
        deleteRecommendStock();
        recommendStockDao.insertOrReplaceInTx(recommendStocks);
    }

    @Override
    public void deleteRecommendStock() {
        // Any exception from deleteAll is swallowed, so change still goes on to insert even if the
        // clear failed.
        try {
            recommendStockDao.deleteAll();
        } catch (Exception e) {

        }
    }

    @Override
    public List<RecommendStock> getAll() {
        return recommendStockDao.loadAll();
    }

    @Override
    public RecommendStock get(String stockId) {
        return recommendStockDao.load(stockId);
    }
}
