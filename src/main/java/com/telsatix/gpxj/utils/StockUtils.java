/*
 * Maps an integer status code to a suspension flag: true for the four listed codes, false for
 * every other.
 */
package com.telsatix.gpxj.utils;

public class StockUtils {
    // 状态码 66、68、87、88 视为停牌
    public static boolean isSuspended(int statusCode) {
        boolean result = false;
        if (statusCode == 66 ||
                statusCode == 68 ||
                statusCode == 87 ||
                statusCode == 88) {
            result = true;
        }
        return result;
    }
}
