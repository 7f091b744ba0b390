package com.telsatix.gpxj.utils;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import com.telsatix.gpxj.R;
import com.telsatix.gpxj.application.GpxjApplication;

/**
 * UI helpers over the application context.
 */
public final class UIUtils {

    /** 推荐卡片的背景 */
    public static int[] bg = {R.drawable.bg_card_0, R.drawable.bg_card_1, R.drawable.bg_card_2,
            R.drawable.bg_card_3, R.drawable.bg_card_4};

    /** 日历状态图标, index = status + 3 (status -3..3) */
    public static int[] UDP = {R.drawable.udp_m3, R.drawable.udp_m2, R.drawable.udp_m1, R.drawable.udp_0,
            R.drawable.udp_p1, R.drawable.udp_p2, R.drawable.udp_p3};

    private static Handler sHandler;

    private UIUtils() {
    }

    public static Context getContext() {
        return GpxjApplication.getContext();
    }

    public static String getString(int resId) {
        return getContext().getResources().getString(resId);
    }

    public static int getColor(int resId) {
        return getContext().getResources().getColor(resId);
    }

    /** dip to pixels, rounded */
    public static int dip2px(int dip) {
        float density = getContext().getResources().getDisplayMetrics().density;
        return (int) (dip * density + 0.5f);
    }

    /** Runs r at once on the main thread, otherwise posts it there. */
    public static void runOnUiThread(Runnable r) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            r.run();
        } else {
            getHandler().post(r);
        }
    }

    /** Short toast; safe to call from any thread. */
    public static void toast(final String msg) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(getContext(), msg, Toast.LENGTH_SHORT).show();
            }
        });
    }

    private static synchronized Handler getHandler() {
        if (sHandler == null) {
            sHandler = new Handler(Looper.getMainLooper());
        }
        return sHandler;
    }
}
