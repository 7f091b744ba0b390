package com.telsatix.gpxj.utils;

import android.util.Log;

public class LogUtils {

    private static final String TAG = "gpxj";

    public static void d(String msg) {
        // Log refuses a null message, so it is written as "null".
        Log.d(TAG, String.valueOf(msg));
    }
}
