/*
 * Static helpers for creating and combining tasks: callAsync runs a Callable on an executor, and
 * forResult makes an already completed task. The whenAll helpers attach one TaskCounter to every
 * task and build on the Void task it completes. LatchWaiter lets a caller block on a
 * CountDownLatch until a task reports any outcome.
 */
package com.huawei.tasks.impl;

import android.os.Looper;

import com.huawei.tasks.core.DirectExecutor;
import com.huawei.tasks.core.OnCanceledListener;
import com.huawei.tasks.core.OnFailureListener;
import com.huawei.tasks.core.OnSuccessListener;
import com.huawei.tasks.core.Task;
import com.huawei.tasks.core.TaskCompletionSource;

import java.util.Collection;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executor;

public final class Tasks {
    public static void checkNotMainThread(String message) {
        // Compares the caller's looper with the main looper, so a thread without a looper passes
        // the check.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            throw new IllegalStateException(message);
        }
    }

    /**
     * Reads the task's current state without waiting; any outcome other than success is thrown as
     * an ExecutionException wrapping getException().
     */
    public static <TResult> TResult await(Task<TResult> task) throws ExecutionException {
        if (task.isSuccessful()) {
            return task.getResult();
        }
        throw new ExecutionException(task.getException());
    }

    public final <TResult> Task<TResult> callAsync(Executor executor, Callable<TResult> callable) {
        TaskCompletionSource taskCompletionSource = new TaskCompletionSource<>();
        // If the executor throws instead of accepting the job, the returned task fails with that
        // exception rather than the exception reaching the caller.
        try {
            executor.execute(new CallableRunnable(this, taskCompletionSource, callable));
        } catch (Exception e) {
            taskCompletionSource.trySetException(e);
        }
        return taskCompletionSource.getTask();
    }

    public static <TResult> Task<TResult> forResult(TResult result) {
        TaskCompletionSource taskCompletionSource = new TaskCompletionSource<>();
        taskCompletionSource.trySetResult(result);
        return taskCompletionSource.getTask();
    }

    public static Task<Void> whenAllComplete(Collection<? extends Task<?>> collection) {
        // An empty collection yields a task already completed with null, since a counter expecting
        // zero tasks would never be notified.
        if (collection.isEmpty()) {
            return forResult(null);
        }
        // All elements are checked before any listener is attached, so a null element leaves the
        // other tasks without listeners.
        for (Task<?> task : collection) {
            if (task == null) {
                throw new NullPointerException("task can not is null");
            }
        }
        TaskImpl taskImpl = new TaskImpl<>();
        TaskCounter taskCounter = new TaskCounter<>(collection.size(), taskImpl);
        for (Task<?> task : collection) {
            // Every task gets all three listeners on the direct executor, so success, failure and
            // cancellation each reach the counter on the completing thread.
            task.addOnSuccessListener(DirectExecutor.get(), taskCounter);
            task.addOnFailureListener(DirectExecutor.get(), taskCounter);
            task.addOnCanceledListener(DirectExecutor.get(), taskCounter);
        }
        return taskImpl;
    }

    public static Task<List<Task<?>>> whenAll(Collection<? extends Task<?>> collection) {
        return whenAllComplete(collection).continueWith(new CollectionCopyContinuation(collection));
    }

    public static <TResult> Task<List<TResult>> whenAllResult(Collection<? extends Task<?>> collection) {
        return whenAllComplete(collection).continueWith(new TaskResultsCollector(collection));
    }

    public static final class LatchWaiter<TResult> implements OnFailureListener, OnSuccessListener<TResult>, OnCanceledListener {
        /**
         * A count of one means the first outcome of any kind releases every waiter.
         */
        public final CountDownLatch latch = new CountDownLatch(1);

        @Override // com.huawei.tasks.core.OnCanceledListener
        public final void onCanceled() {
            this.latch.countDown();
        }

        @Override // com.huawei.tasks.core.OnFailureListener
        public final void onFailure(Exception e) {
            this.latch.countDown();
        }

        @Override // com.huawei.tasks.core.OnSuccessListener
        public final void onSuccess(TResult result) {
            this.latch.countDown();
        }
    }
}
