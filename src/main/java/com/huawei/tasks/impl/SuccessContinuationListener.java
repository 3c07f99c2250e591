package com.huawei.tasks.impl;

import com.huawei.base.tasks.OnSuccessListener;
import com.huawei.base.tasks.SuccessContinuation;
import com.huawei.base.tasks.Task;

final class SuccessContinuationListener implements OnSuccessListener<Object> {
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
        continuationTask.addOnCompleteListener(new ResultForwarder(this));
    }
}
