/*
 * Executor job that passes a failed task's exception to a FailureDispatcher's listener while
 * holding the dispatcher's lock.
 */
package com.huawei.tasks.impl;

import com.huawei.tasks.core.Task;

final class FailureRunnable implements Runnable {
    final FailureDispatcher owner;
    final Task task;

    FailureRunnable(FailureDispatcher failureDispatcher, Task task) {
        this.owner = failureDispatcher;
        this.task = task;
    }

    @Override // java.lang.Runnable
    public final void run() {
        synchronized (this.owner.lock) {
            // Skipped when clear() has already nulled the listener, and clear() waits while a
            // callback here is running.
            if (this.owner.listener != null) {
                this.owner.listener.onFailure(this.task.getException());
            }
        }
    }
}
