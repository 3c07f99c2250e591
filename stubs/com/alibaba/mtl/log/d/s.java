// Stand-in for the Alibaba UT analytics task handler (com.alibaba.mtl, not served): runs keyed delayed tasks on the main thread.
package com.alibaba.mtl.log.d;

import android.os.Handler;
import android.os.Looper;

public class s {
    private static final s INSTANCE = new s();
    private final Handler handler = new Handler(Looper.getMainLooper());

    public static s a_5() {
        return INSTANCE;
    }

    /** Runs the task after delayMillis under the given key. */
    public void a(int key, Runnable task, long delayMillis) {
        this.handler.sendMessageDelayed(android.os.Message.obtain(this.handler, task).setWhat(key), delayMillis);
    }

    /** Drops the tasks still waiting under the given key. */
    public void f(int key) {
        this.handler.removeMessages(key);
    }
}
