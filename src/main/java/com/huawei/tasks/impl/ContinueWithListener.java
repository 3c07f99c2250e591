/*
 * Chains a continuation that returns a task: when the source completes, the continuation is
 * applied, and the target task later mirrors the returned task's outcome through a
 * ContinuationForwarder.
 */
package com.huawei.tasks.impl;

import com.huawei.tasks.core.Continuation;
import com.huawei.tasks.core.OnCompleteListener;
import com.huawei.tasks.core.Task;

final class ContinueWithListener implements OnCompleteListener {
    final TaskImpl source;
    final Continuation continuation;
    final TaskImpl target;

    ContinueWithListener(TaskImpl source, Continuation continuation, TaskImpl target) {
        this.source = source;
        this.continuation = continuation;
        this.target = target;
    }

    @Override // com.huawei.tasks.core.OnCompleteListener
    public final void onComplete(Task task) {
        Task continuationTask;
        try {
            // Runs for every outcome of the source, failure and cancellation included, and an
            // exception from the continuation fails the target.
            continuationTask = (Task) this.continuation.apply(task);
        } catch (Exception e) {
            this.target.trySetException(e);
            return;
        }
        // A null task would leave nothing to wait on, so the target fails at once with a
        // NullPointerException.
        if (continuationTask == null) {
            this.target.trySetException(new NullPointerException("Continuation returned null"));
        } else {
            continuationTask.addOnCompleteListener(new ContinuationForwarder(this));
        }
    }
}
