// Stand-in for the Alibaba UT analytics task handler (com.alibaba.mtl, not served): runs keyed delayed tasks on the main thread.
package com.alibaba.mtl.log.task;

import android.os.Handler;
import android.os.Looper;

public class TaskExecutor {
    private static final TaskExecutor INSTANCE = new TaskExecutor();
    private final Handler handler = new Handler(Looper.getMainLooper());

    public static TaskExecutor getInstance() {
        return INSTANCE;
    }

    /** Runs the task after delayMillis under the given key. */
    public void schedule(int key, Runnable task, long delayMillis) {
        this.handler.sendMessageDelayed(android.os.Message.obtain(this.handler, task).setWhat(key), delayMillis);
    }

    /** Drops the tasks still waiting under the given key. */
    public void cancel(int key) {
        this.handler.removeMessages(key);
    }
}
