/*
 * Bundles a stock id and name, an int type, an operate string and two nested records, a
 * RecommendStock and a StockData, into one Serializable object that can be passed around whole.
 * Each field starts as null or zero and is filled through setters. Nothing is checked or derived.
 */
package com.telsatix.gpxj.entity;

import com.telsatix.gpxj.GpxjGreenDao.RecommendStock;
import com.telsatix.gpxj.GpxjGreenDao.StockData;

import java.io.Serializable;

/**
 * Java serialization also writes the nested recommendStock and stockData, so it succeeds only if
 * each non-null one is itself Serializable.
 */
public class DetailsStockData implements Serializable{
    private String stockId;
    private String stockName;
    private int type;
    private RecommendStock recommendStock;
    private StockData stockData;
    private String operate;

    public String getOperate() {
        return operate;
    }

    public void setOperate(String operate) {
        this.operate = operate;
    }

    public String getStockId() {
        return stockId;
    }

    public void setStockId(String stockId) {
        this.stockId = stockId;
    }

    public String getStockName() {
        return stockName;
    }

    public void setStockName(String stockName) {
        this.stockName = stockName;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public RecommendStock getRecommendStock() {
        return recommendStock;
    }

    public void setRecommendStock(RecommendStock recommendStock) {
        this.recommendStock = recommendStock;
    }

    public StockData getStockData() {
        return stockData;
    }

    public void setStockData(StockData stockData) {
        this.stockData = stockData;
    }

    @Override
    public String toString() {
        // The nested records print through their own toString, or as null if they are unset.
        return "DetailsStockData{" +
                "stockId='" + stockId + '\'' +
                ", stockName='" + stockName + '\'' +
                ", type=" + type +
                ", recommendStock=" + recommendStock +
                ", stockData=" + stockData +
                ", operate='" + operate + '\'' +
                '}';
    }
}
