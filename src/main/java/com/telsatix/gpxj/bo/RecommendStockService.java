/*
 * Storage operations for recommended stock records, which can be fetched one at a time by string
 * code or all together.
 */
package com.telsatix.gpxj.bo;

import com.telsatix.gpxj.GpxjGreenDao.RecommendStock;

import java.util.List;

/**
 * Description : 推荐的股票
 */

public interface RecommendStockService {

    void change(List<RecommendStock> list);

    RecommendStock get(String code);

    List<RecommendStock> getAll();

    void deleteRecommendStock();
}
