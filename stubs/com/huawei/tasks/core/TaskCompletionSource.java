// Stand-in for the HMS tasks API (com.huawei.hmf.tasks, not served): the types that the in-tree com.huawei.tasks.impl builds on.
package com.huawei.tasks.core;

import com.huawei.tasks.impl.TaskImpl;

/** Owns a task that the caller completes by hand. */
public class TaskCompletionSource<TResult> {
    private final TaskImpl<TResult> task = new TaskImpl<>();

    public Task<TResult> getTask() {
        return this.task;
    }

    public void trySetResult(TResult result) {
        this.task.trySetResult(result);
    }

    public void trySetException(Exception exception) {
        this.task.trySetException(exception);
    }
}
