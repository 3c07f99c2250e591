/*
 * Runs a Callable on whatever thread executes it and reports the outcome through a
 * TaskCompletionSource, so the source's task completes with the returned value or with the
 * Exception that call() threw.
 */
package com.huawei.tasks.impl;

import com.huawei.tasks.core.TaskCompletionSource;

import java.util.concurrent.Callable;

final class CallableRunnable implements Runnable {
    final Callable callable;
    final TaskCompletionSource source;
    final Tasks owner;

    CallableRunnable(Tasks tasks, TaskCompletionSource taskCompletionSource, Callable callable) {
        this.owner = tasks;
        this.source = taskCompletionSource;
        this.callable = callable;
    }

    @Override // java.lang.Runnable
    public final void run() {
        try {
            this.source.trySetResult(this.callable.call());
        } catch (Exception e) {
            this.source.trySetException(e);
        }
    }
}
