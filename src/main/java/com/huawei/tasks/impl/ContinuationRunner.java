/*
 * Listener that runs a Continuation once the source task completes and stores what it returns, or
 * what it throws, into the target task.
 */
package com.huawei.tasks.impl;

import com.huawei.tasks.core.Continuation;
import com.huawei.tasks.core.OnCompleteListener;
import com.huawei.tasks.core.Task;

final class ContinuationRunner implements OnCompleteListener {
    final Continuation function;
    final TaskImpl source;
    final TaskImpl target;

    ContinuationRunner(TaskImpl source, TaskImpl target, Continuation continuation) {
        this.source = source;
        this.target = target;
        this.function = continuation;
    }

    @Override // com.huawei.tasks.core.OnCompleteListener
    public final void onComplete(Task task) {
        // A cancelled source skips the continuation entirely and cancels the target.
        if (task.isCancelled()) {
            this.target.trySetCancelled();
            return;
        }
        try {
            // Failed tasks still reach the continuation, which receives the task itself and
            // decides what to do with its exception.
            this.target.trySetResult(this.function.apply(task));
        } catch (Exception e) {
            this.target.trySetException(e);
        }
    }
}
