/*
 * Delivers an OnCompleteListener callback on a chosen executor for every finished task, whatever
 * its outcome, by handing this dispatcher and the task to a CompletionNotifier; clear() nulls the
 * listener under the lock.
 */
package com.huawei.tasks.impl;

import com.huawei.tasks.core.Dispatcher;
import com.huawei.tasks.core.OnCompleteListener;
import com.huawei.tasks.core.Task;

import java.util.concurrent.Executor;

public final class CompletionDispatcher<TResult> implements Dispatcher<TResult> {
    Executor executor;
    final Object lock = new Object();
    OnCompleteListener<TResult> listener;

    CompletionDispatcher(Executor executor, OnCompleteListener<TResult> onCompleteListener) {
        this.listener = onCompleteListener;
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
        // Unlike the success, failure and cancel dispatchers, no outcome check is made before
        // queuing.
        this.executor.execute(new CompletionNotifier(this, task));
    }
}
