/*
 * Keeps the user's chosen stocks in a local table through the injected UserChoseStockDao, which
 * the constructor requests via GpxjApplication.inject and which every method needs. Each stock
 * added singly gets an order number one above the current highest, and getUserStocks lists rows
 * highest number first, so the newest addition leads.
 */
package com.telsatix.gpxj.bo.impl;

import com.telsatix.gpxj.GpxjGreenDao.UserChoseStock;
import com.telsatix.gpxj.GpxjGreenDao.UserChoseStockDao;
import com.telsatix.gpxj.application.GpxjApplication;
import com.telsatix.gpxj.bo.UserStockService;
import com.telsatix.gpxj.utils.CollectionUtils;

import java.util.List;

import javax.inject.Inject;

public class UserStockServiceImpl implements UserStockService {

    @Inject
    UserChoseStockDao userChoseStockDao;

    public UserStockServiceImpl() {
        GpxjApplication.inject(this);
    }


    @Override
    public void addStock(UserChoseStock userStock) {
        // Rows come back sorted by order number descending, so the first element holds the current
        // maximum.
        List<UserChoseStock> temp = getUserStocks();
        Long count = 0L;
        if (!CollectionUtils.isEmpty(temp)) {
            // Example: stored numbers 3 and 5 give 5 here, so the new stock gets 6; with no rows
            // it gets 1.
            count = temp.get(0).getOrderNumber();
        }
        count++;
        userStock.setOrderNumber(count);
        userChoseStockDao.insertOrReplace(userStock);
    }

    @Override
    public void addStocks(List<UserChoseStock> userStocks) {
        userChoseStockDao.insertOrReplaceInTx(userStocks);
    }

    @Override
    public List<UserChoseStock> getUserStocks() {
        return userChoseStockDao.queryBuilder().orderDesc(UserChoseStockDao.Properties.OrderNumber).list();
    }

    @Override
    public boolean isExist(String stockId) {
        List<UserChoseStock> list = userChoseStockDao.queryBuilder().where(UserChoseStockDao.Properties.StockId.eq(stockId)).list();
        return list.size() > 0 ? true : false;
    }

    @Override
    public void deleteUserStocks(List<UserChoseStock> list) {
        userChoseStockDao.deleteInTx(list);
    }

    @Override
    public void deleteUserStocks(UserChoseStock userChoseStock) {
        userChoseStockDao.deleteInTx(userChoseStock);

    }

    @Override
    public void change(List<UserChoseStock> userChoseStocks) {
        // The table is emptied first, so rows absent from the given list are removed rather than
        // kept.
        userChoseStockDao.deleteAll();
        userChoseStockDao.insertOrReplaceInTx(userChoseStocks);
    }

    @Override
    public void deleteAll() {
        userChoseStockDao.deleteAll();
    }
}
