/*
 * Runnable that, while holding the dispatcher's lock, passes the task to that dispatcher's
 * listener through onComplete, and does nothing when the listener is null.
 */
package com.huawei.tasks.impl;

import com.huawei.tasks.core.Task;

final class CompletionNotifier implements Runnable {
    final CompletionDispatcher holder;
    final Task task;

    CompletionNotifier(CompletionDispatcher holder, Task task) {
        this.holder = holder;
        this.task = task;
    }

    @Override
    public final void run() {
        synchronized (this.holder.lock) {
            if (this.holder.listener != null) {
                this.holder.listener.onComplete(this.task);
            }
        }
    }
}
