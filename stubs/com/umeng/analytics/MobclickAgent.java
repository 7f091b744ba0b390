// Stand-in for Umeng's MobclickAgent: analytics calls that do nothing.
package com.umeng.analytics;

import android.content.Context;

public class MobclickAgent {

    private MobclickAgent() {
    }

    public static void onResume(Context context) {
    }

    public static void onPause(Context context) {
    }

    public static void onPageStart(String page) {
    }

    public static void onPageEnd(String page) {
    }

    public static void onEvent(Context context, String eventId) {
    }

    public static void openActivityDurationTrack(boolean enable) {
    }

    /**
     * Umeng's agent then catches and reports uncaught exceptions; this stub catches none.
     */
    public static void setCatchUncaughtExceptions(boolean enable) {
    }
}
