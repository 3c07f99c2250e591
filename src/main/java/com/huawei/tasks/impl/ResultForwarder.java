/*
 * Copies a finished task's outcome onto the resultTask of the SuccessContinuationListener that
 * created it: its result on success, cancellation if cancelled, otherwise its exception.
 */
package com.huawei.tasks.impl;

import com.huawei.tasks.core.OnCompleteListener;
import com.huawei.tasks.core.Task;

final class ResultForwarder implements OnCompleteListener {
    final SuccessContinuationListener source;

    ResultForwarder(SuccessContinuationListener successContinuationListener) {
        this.source = successContinuationListener;
    }

    @Override // com.huawei.tasks.core.OnCompleteListener
    public final void onComplete(Task task) {
        // Success is tested before cancellation, so a task reporting both is forwarded as a
        // success.
        if (task.isSuccessful()) {
            this.source.resultTask.trySetResult(task.getResult());
        } else if (task.isCancelled()) {
            this.source.resultTask.trySetCancelled();
        } else {
            this.source.resultTask.trySetException(task.getException());
        }
    }
}
