/*
 * Delivers an OnCanceledListener callback on a chosen executor when a task ends cancelled.
 * CancelRunnable reads the listener under the shared lock, so a clear() that runs before the job
 * stops the notification.
 */
package com.huawei.tasks.impl;

import com.huawei.tasks.core.Dispatcher;
import com.huawei.tasks.core.OnCanceledListener;
import com.huawei.tasks.core.Task;

import java.util.concurrent.Executor;

public final class CancelDispatcher<TResult> implements Dispatcher<TResult> {
    OnCanceledListener cancelListener;
    private Executor executor;
    final Object lock = new Object();

    CancelDispatcher(Executor executor, OnCanceledListener onCanceledListener) {
        this.cancelListener = onCanceledListener;
        this.executor = executor;
    }

    @Override // com.huawei.tasks.core.Dispatcher
    public final void clear() {
        synchronized (this.lock) {
            this.cancelListener = null;
        }
    }

    @Override // com.huawei.tasks.core.Dispatcher
    public final void dispatch(Task<TResult> task) {
        // Tasks that succeeded or failed are ignored, and nothing is queued for them.
        if (task.isCancelled()) {
            this.executor.execute(new CancelRunnable(this));
        }
    }
}
