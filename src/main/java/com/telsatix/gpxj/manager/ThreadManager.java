package com.telsatix.gpxj.manager;

/**
 * Shared thread pools.
 */
public class ThreadManager {

    private static ThreadPoolProxy mLongPool;

    /**
     * Pool for long-running work (start-up loads, polling requests).
     */
    public static synchronized ThreadPoolProxy getLongRunPool() {
        if (mLongPool == null) {
            mLongPool = new ThreadPoolProxy(5, 5, 5L);
        }
        return mLongPool;
    }
}
