/*
 * Executor job that hands a successful task's result to a SuccessDispatcher's listener while
 * holding the dispatcher's lock, so clear() waits until a running callback returns.
 */
package com.huawei.tasks.impl;

import com.huawei.tasks.core.Task;

final class SuccessRunnable implements Runnable {
    final SuccessDispatcher owner;
    final Task task;

    SuccessRunnable(SuccessDispatcher successDispatcher, Task task) {
        this.owner = successDispatcher;
        this.task = task;
    }

    @Override // java.lang.Runnable
    public final void run() {
        synchronized (this.owner.lock) {
            if (this.owner.listener != null) {
                this.owner.listener.onSuccess(this.task.getResult());
            }
        }
    }
}
