/*
 * Delivers an OnSuccessListener callback on a chosen executor when a task succeeds.
 * SuccessRunnable reads the listener under the shared lock, so clear() stops notifications that
 * have not yet run.
 */
package com.huawei.tasks.impl;

import com.huawei.tasks.core.Dispatcher;
import com.huawei.tasks.core.OnSuccessListener;
import com.huawei.tasks.core.Task;

import java.util.concurrent.Executor;

public final class SuccessDispatcher<TResult> implements Dispatcher<TResult> {
    private Executor executor;
    final Object lock = new Object();
    OnSuccessListener<TResult> listener;

    SuccessDispatcher(Executor executor, OnSuccessListener<TResult> onSuccessListener) {
        this.listener = onSuccessListener;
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
        // Both checks must pass, so a failed or cancelled task queues nothing.
        if (task.isSuccessful() && !task.isCancelled()) {
            this.executor.execute(new SuccessRunnable(this, task));
        }
    }
}
