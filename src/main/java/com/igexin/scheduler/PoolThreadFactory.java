/*
 * Thread factory that names each thread it creates with a shared per-factory counter.
 */
package com.igexin.scheduler;

import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

final class PoolThreadFactory
        implements ThreadFactory
{
    final ThreadPool pool;
    final AtomicInteger threadCount;

    public PoolThreadFactory(ThreadPool paramThreadPool)
    {
        this.pool = paramThreadPool;
        this.threadCount = new AtomicInteger(0);
    }

    public Thread newThread(Runnable paramRunnable)
    {
        // incrementAndGet runs before naming, so the first thread is TS-pool-1, the next
        // TS-pool-2, and concurrent calls never share a number.
        return new Thread(paramRunnable, "TS-pool-" + this.threadCount.incrementAndGet());
    }
}
