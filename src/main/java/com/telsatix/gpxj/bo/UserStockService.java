/*
 * Storage contract for the user's chosen stocks, with single and batch forms of add and delete, a
 * full read, an existence check by code, and clearing everything.
 */
package com.telsatix.gpxj.bo;

import com.telsatix.gpxj.GpxjGreenDao.UserChoseStock;

import java.util.List;

public interface UserStockService {

    /** 查询数据库中所有用户自选股 */
    List<UserChoseStock> getUserStocks();

    /** 批量添加 */
    void addStocks(List<UserChoseStock> list);

    /** 删除多个用户自选股 */
    void deleteUserStocks(List<UserChoseStock> chosenStocks);

    void change(List<UserChoseStock> stockList);

    boolean isExist(String code);

    /** 单个添加 */
    void addStock(UserChoseStock userChoseStock);

    /** 删除单个用户自选股 */
    void deleteUserStocks(UserChoseStock stock);

    void deleteAll();
}
