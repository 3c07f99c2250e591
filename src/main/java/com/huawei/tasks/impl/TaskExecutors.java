/*
 * Supplies the executors used by the task code: a factory for background thread pools sized from
 * the processor count, and one shared executor that posts work to the Android main thread.
 */
package com.huawei.tasks.impl;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public final class TaskExecutors {
    private static final int CPU_COUNT = Runtime.getRuntime().availableProcessors();
    /**
     * With 4 processors the core size is 5 and the maximum is 9.
     */
    static final int CORE_POOL_SIZE = (CPU_COUNT + 1);
    private static final TaskExecutors INSTANCE = new TaskExecutors();
    static final int MAX_POOL_SIZE = ((CPU_COUNT * 2) + 1);
    private final Executor mainThreadExecutor = new MainThreadExecutor((byte) 0);

    public static ExecutorService newBackgroundExecutor() {
        ThreadPoolExecutor threadPoolExecutor = new ThreadPoolExecutor(CORE_POOL_SIZE, MAX_POOL_SIZE, 1, TimeUnit.SECONDS, new LinkedBlockingQueue());
        // Core threads also stop after one idle second, so an unused pool ends up holding no
        // threads.
        threadPoolExecutor.allowCoreThreadTimeOut(true);
        return threadPoolExecutor;
    }

    public static Executor getMainThreadExecutor() {
        return INSTANCE.mainThreadExecutor;
    }

    static final class MainThreadExecutor implements Executor {
        private MainThreadExecutor() {
        }

        MainThreadExecutor(byte b) {
            this();
        }

        @Override // java.util.concurrent.Executor
        public final void execute(Runnable runnable) {
            // Each call posts to the main looper's queue, so the runnable runs later even when
            // execute is called on the main thread.
            new Handler(Looper.getMainLooper()).post(runnable);
        }
    }
}
