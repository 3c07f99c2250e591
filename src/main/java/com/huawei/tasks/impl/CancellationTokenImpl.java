/*
 * Cancellation token that stores callbacks until cancellation is requested; once the flag is set,
 * a newly registered callback runs at once on the thread that registers it.
 */
package com.huawei.tasks.impl;

import com.huawei.tasks.core.CancellationToken;

import java.util.ArrayList;
import java.util.List;

public final class CancellationTokenImpl extends CancellationToken {
    public final List<Runnable> callbacks = new ArrayList<>();
    /**
     * Volatile so isCancellationRequested can read it without taking the lock.
     */
    public volatile boolean cancelRequested = false;
    public final Object lock = new Object();

    @Override // com.huawei.tasks.core.CancellationToken
    public final boolean isCancellationRequested() {
        return this.cancelRequested;
    }

    @Override // com.huawei.tasks.core.CancellationToken
    public final CancellationToken register(Runnable runnable) {
        synchronized (this.lock) {
            // The flag check and the add happen under the same lock, and a callback run here
            // executes while that lock is held.
            if (this.cancelRequested) {
                runnable.run();
            } else {
                this.callbacks.add(runnable);
            }
        }
        return this;
    }
}
