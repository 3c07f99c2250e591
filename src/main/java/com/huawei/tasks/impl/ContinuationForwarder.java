/*
 * Copies the outcome of the task returned by a continuation onto its ContinueWithListener's target
 * task: the result on success, cancellation if cancelled, otherwise the exception.
 */
package com.huawei.tasks.impl;

import com.huawei.tasks.core.OnCompleteListener;
import com.huawei.tasks.core.Task;

final class ContinuationForwarder implements OnCompleteListener {
    final ContinueWithListener parent;

    ContinuationForwarder(ContinueWithListener continueWithListener) {
        this.parent = continueWithListener;
    }

    @Override // com.huawei.tasks.core.OnCompleteListener
    public final void onComplete(Task task) {
        // Success is tested first, so the cancelled branch is reached only by tasks that did not
        // succeed.
        if (task.isSuccessful()) {
            this.parent.target.trySetResult(task.getResult());
        } else if (task.isCancelled()) {
            this.parent.target.trySetCancelled();
        } else {
            this.parent.target.trySetException(task.getException());
        }
    }
}
