/*
 * Success listener that turns a result into a follow-up task through a SuccessContinuation and
 * feeds that task's outcome into resultTask.
 */
package com.huawei.tasks.impl;

import com.huawei.tasks.core.OnSuccessListener;
import com.huawei.tasks.core.SuccessContinuation;
import com.huawei.tasks.core.Task;

final class SuccessContinuationListener implements OnSuccessListener {
    final TaskImpl outerTask;
    final SuccessContinuation successContinuation;
    final TaskImpl resultTask;

    SuccessContinuationListener(TaskImpl taskImpl, SuccessContinuation successContinuation,
        TaskImpl taskImpl2) {
        this.outerTask = taskImpl;
        this.successContinuation = successContinuation;
        this.resultTask = taskImpl2;
    }

    @Override
    public final void onSuccess(Object tResult) {
        Task continuationTask;
        try {
            continuationTask = this.successContinuation.then(tResult);
        } catch (Exception e) {
            this.resultTask.trySetException(e);
            return;
        }
        if (continuationTask == null) {
            this.resultTask.trySetException(new NullPointerException("SuccessContinuation returned null"));
            return;
        }
        // Otherwise a ResultForwarder built from this listener is added as the follow-up task's
        // complete listener.
        continuationTask.addOnCompleteListener(new ResultForwarder(this));
    }
}
