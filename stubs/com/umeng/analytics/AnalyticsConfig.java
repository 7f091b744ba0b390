// Stand-in for Umeng's AnalyticsConfig: the app key is ignored.
package com.umeng.analytics;

import android.content.Context;

public class AnalyticsConfig {

    private AnalyticsConfig() {
    }

    public static void setAppkey(Context context, String appkey) {
    }
}
