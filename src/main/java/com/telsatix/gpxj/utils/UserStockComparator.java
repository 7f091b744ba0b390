/*
 * Orders saved stocks by orderNumber, highest first, because it subtracts the first argument's
 * number from the second's.
 */
package com.telsatix.gpxj.utils;

import com.telsatix.gpxj.GpxjGreenDao.UserChoseStock;

import java.util.Comparator;

/**
 * 将自选股列表通过orderNumber排序
 */
public class UserStockComparator  implements Comparator<UserChoseStock> {
	
	

	@Override
	public int compare(UserChoseStock stock1, UserChoseStock stock2) {
		
		return (int)(stock2.getOrderNumber() - stock1.getOrderNumber());
	}

	
	

}
