/*
 * Counts the outcomes of a fixed number of tasks and completes one Void task when that count is
 * reached. Each listener method increments the count, records its outcome and checks for
 * completion under one lock, so notifications arriving on different threads never lose an
 * increment.
 */
package com.huawei.tasks.impl;

import com.huawei.tasks.core.OnCanceledListener;
import com.huawei.tasks.core.OnFailureListener;
import com.huawei.tasks.core.OnSuccessListener;

import java.util.concurrent.ExecutionException;

/* Completes the result task once every watched task has finished. */
final class TaskCounter<TResult> implements OnFailureListener, OnSuccessListener<TResult>, OnCanceledListener {
    private boolean cancelled;
    private int completedCount;
    private final int expectedCount;
    /**
     * Only the most recent failure is kept; a later failure replaces an earlier one.
     */
    private Exception failure;
    private final Object lock = new Object();
    private final TaskImpl<Void> resultSource;

    TaskCounter(int expectedCount, TaskImpl<Void> resultSource) {
        this.expectedCount = expectedCount;
        this.resultSource = resultSource;
    }

    /**
     * Failure takes precedence over cancellation, and cancellation over success. For example, with
     * 3 tasks where one succeeds, one is cancelled and one fails, the third notification fails the
     * result with an ExecutionException wrapping that failure.
     */
    private void checkDone() {
        // Because the test is >=, any notification past the expected count calls the try-setters
        // again.
        if (this.completedCount >= this.expectedCount) {
            Exception exception = this.failure;
            if (exception != null) {
                this.resultSource.trySetException(new ExecutionException("a task failed", exception));
            } else if (this.cancelled) {
                this.resultSource.trySetCancelled();
            } else {
                this.resultSource.trySetResult(null);
            }
        }
    }

    @Override // com.huawei.tasks.core.OnCanceledListener
    public final void onCanceled() {
        synchronized (this.lock) {
            this.completedCount++;
            this.cancelled = true;
            checkDone();
        }
    }

    @Override // com.huawei.tasks.core.OnFailureListener
    public final void onFailure(Exception exception) {
        synchronized (this.lock) {
            this.completedCount++;
            this.failure = exception;
            checkDone();
        }
    }

    @Override // com.huawei.tasks.core.OnSuccessListener
    public final void onSuccess(TResult result) {
        synchronized (this.lock) {
            this.completedCount++;
            checkDone();
        }
    }
}
