/*
 * Holds shared colour strings, a log tag and a number formatter; formatDecimal builds a grouped
 * pattern with num fraction digits and applies it to a parsed string.
 */
package com.github.mikephil.charting.utils;

import android.util.Log;

import java.text.DecimalFormat;

public class XJUtils {

    public static String COLOR_GRID = "#EDEDED";
    public static final String CANDLE_UP = "#FF4342";
    public static final String CANDLE_DOWN = "#67C810";
    public static final String UDP_UP = "#FF99CC";
    public static final String UDP_DOWN = "#67E6F2";
    public static final String TAG = "eric";

    /**
     * Example: s "1234.5" with num 2 gives the pattern ###,##0.00 and the result "1,234.50".
     */
    public static String formatDecimal(String s, int num) {
        String pattern = "###,##0.";
        for (int i = 0; i < num; i++) {
            pattern += "0";
        }
        DecimalFormat df = new DecimalFormat(pattern);
        return df.format(Double.parseDouble(s));
    }

    public static void log(String content) {
        Log.d(TAG, content);
    }
}
