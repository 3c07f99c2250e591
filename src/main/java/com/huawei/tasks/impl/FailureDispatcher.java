/*
 * Delivers an OnFailureListener callback on a chosen executor when a task fails. FailureRunnable
 * reads the listener under the shared lock, so a clear() that runs before the job stops the
 * report.
 */
package com.huawei.tasks.impl;

import com.huawei.tasks.core.Dispatcher;
import com.huawei.tasks.core.OnFailureListener;
import com.huawei.tasks.core.Task;

import java.util.concurrent.Executor;

public final class FailureDispatcher<TResult> implements Dispatcher<TResult> {
    private Executor executor;
    final Object lock = new Object();
    OnFailureListener listener;

    FailureDispatcher(Executor executor, OnFailureListener onFailureListener) {
        this.listener = onFailureListener;
        this.executor = executor;
    }

    @Override // com.huawei.tasks.core.Dispatcher
    public final void clear() {
        synchronized (this.lock) {
            this.listener = null;
        }
    }

    @Override // com.huawei.tasks.core.Dispatcher
    public final void dispatch(Task<TResult> task) {
        // Failed means neither successful nor cancelled; a cancelled task, for example, queues
        // nothing here.
        if (!(task.isSuccessful() || task.isCancelled())) {
            this.executor.execute(new FailureRunnable(this, task));
        }
    }
}
