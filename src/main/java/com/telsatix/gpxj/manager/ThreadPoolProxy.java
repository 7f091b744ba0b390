package com.telsatix.gpxj.manager;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * A thread pool created on first use. Tasks beyond the pool size wait in an unbounded queue.
 */
public class ThreadPoolProxy {

    private final int corePoolSize;
    private final int maximumPoolSize;
    private final long keepAliveTime;
    private ThreadPoolExecutor mPool;

    /**
     * @param keepAliveTime seconds an idle thread is kept
     */
    public ThreadPoolProxy(int corePoolSize, int maximumPoolSize, long keepAliveTime) {
        this.corePoolSize = corePoolSize;
        this.maximumPoolSize = maximumPoolSize;
        this.keepAliveTime = keepAliveTime;
    }

    public void execute(Runnable task) {
        if (task == null) {
            return;
        }
        getPool().execute(task);
    }

    private synchronized ThreadPoolExecutor getPool() {
        if (mPool == null || mPool.isShutdown()) {
            mPool = new ThreadPoolExecutor(corePoolSize, maximumPoolSize, keepAliveTime, TimeUnit.SECONDS,
                    new LinkedBlockingQueue<Runnable>());
            // Idle threads end after keepAliveTime, core ones too.
            if (keepAliveTime > 0) {
                mPool.allowCoreThreadTimeOut(true);
            }
        }
        return mPool;
    }
}
