/*
 * Returns the first six characters of a stock id longer than eight characters, otherwise null.
 */
package com.telsatix.gpxj.utils;

public class StockIdFomateUtils {
    public static String formateStockId(String stockId){

       if(stockId!=null&&stockId.length()>8){
           return stockId.substring(0,6);
       }
        return null;
    }
}
