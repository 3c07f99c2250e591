/*
 * Implements a Task whose outcome is set once, by whichever of trySetResult, trySetException or
 * trySetCancelled runs first, with all state guarded by one lock object. Listeners are wrapped in
 * dispatcher objects and queued until completion, when notifyListeners dispatches them in order
 * and drops the queue; a dispatcher added later is dispatched at once. Chaining methods create a
 * fresh TaskImpl and attach listeners to this one that settle it.
 */
package com.huawei.tasks.impl;

import android.app.Activity;

import com.huawei.tasks.core.Continuation;
import com.huawei.tasks.core.OnCanceledListener;
import com.huawei.tasks.core.OnCompleteListener;
import com.huawei.tasks.core.OnFailureListener;
import com.huawei.tasks.core.OnSuccessListener;
import com.huawei.tasks.core.SuccessContinuation;
import com.huawei.tasks.core.Task;
import com.huawei.tasks.core.Dispatcher;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executor;

public final class TaskImpl<TResult> extends Task<TResult> {
    /**
     * Written only under lock by trySetCancelled but read without the lock by isCancelled, so it
     * is volatile to keep that unlocked read current.
     */
    private volatile boolean cancelled;
    /**
     * Set by the first trySet call; every later trySet call sees it and returns without touching
     * result, exception or the listeners.
     */
    private boolean completed;
    private TResult result;
    private Exception exception;
    private final Object lock = new Object();
    /**
     * Dispatchers waiting for completion; notifyListeners sets this to null, and addListener only
     * appends after seeing the task incomplete under the same lock, so it is never appended to
     * once null.
     */
    private List<Dispatcher<TResult>> listeners = new ArrayList<>();

    /**
     * Runs only inside the trySet methods while they hold lock, so each dispatcher is called
     * synchronously on the completing thread in the order it was added; a checked exception from
     * dispatch is rethrown wrapped in RuntimeException, unchecked ones as they are.
     */
    private void notifyListeners() {
        synchronized (lock) {
            for (Dispatcher<TResult> listener : this.listeners) {
                try {
                    listener.dispatch(this);
                } catch (RuntimeException runtimeException) {
                    throw runtimeException;
                } catch (Exception exception) {
                    throw new RuntimeException(exception);
                }
            }
            this.listeners = null;
        }
    }

    private Task<TResult> addListener(Dispatcher<TResult> listener) {
        boolean isComplete;
        // Checking completion and appending in one locked block means a dispatcher is either
        // queued before notifyListeners runs or sees the task complete, so none is missed.
        synchronized (this.lock) {
            isComplete = isComplete();
            if (!isComplete) {
                this.listeners.add(listener);
            }
        }
        // An already finished task notifies the new listener right away.
        if (isComplete) {
            // Runs after the lock is released, unlike queued dispatchers, which run while the
            // completing thread holds it.
            listener.dispatch(this);
        }
        return this;
    }

    @Override
    public final Task<TResult> addOnCompleteListener(Activity activity,
        OnCompleteListener<TResult> onCompleteListener) {
        // The dispatcher runs on the main thread executor and is registered with ActivityRegistry
        // under the given activity before it is queued.
        CompletionDispatcher<TResult> listener = new CompletionDispatcher<>(
            TaskExecutors.getMainThreadExecutor(), onCompleteListener);
        ActivityRegistry.register(activity, listener);
        return addListener(listener);
    }

    @Override
    public final Task<TResult> addOnFailureListener(Activity activity,
        OnFailureListener onFailureListener) {
        FailureDispatcher<TResult> listener = new FailureDispatcher<>(
            TaskExecutors.getMainThreadExecutor(), onFailureListener);
        ActivityRegistry.register(activity, listener);
        return addListener(listener);
    }

    @Override
    public final Task<TResult> addOnSuccessListener(Activity activity,
        OnSuccessListener<TResult> onSuccessListener) {
        SuccessDispatcher<TResult> listener = new SuccessDispatcher<>(
            TaskExecutors.getMainThreadExecutor(), onSuccessListener);
        ActivityRegistry.register(activity, listener);
        return addListener(listener);
    }

    @Override
    public final Task<TResult> addOnCanceledListener(Activity activity,
        OnCanceledListener onCanceledListener) {
        CancelDispatcher<TResult> listener = new CancelDispatcher<>(
            TaskExecutors.getMainThreadExecutor(), onCanceledListener);
        ActivityRegistry.register(activity, listener);
        return addListener(listener);
    }

    /**
     * Overloads without an executor run the callback on TaskExecutors.getMainThreadExecutor().
     */
    @Override
    public final Task<TResult> addOnCompleteListener(
        OnCompleteListener<TResult> onCompleteListener) {
        return addOnCompleteListener(TaskExecutors.getMainThreadExecutor(), onCompleteListener);
    }

    @Override
    public final Task<TResult> addOnFailureListener(OnFailureListener onFailureListener) {
        return addOnFailureListener(TaskExecutors.getMainThreadExecutor(), onFailureListener);
    }

    @Override
    public final Task<TResult> addOnSuccessListener(OnSuccessListener<TResult> onSuccessListener) {
        return addOnSuccessListener(TaskExecutors.getMainThreadExecutor(), onSuccessListener);
    }

    @Override
    public final <TContinuationResult> Task<TContinuationResult> onSuccessTask(
        SuccessContinuation<TResult, TContinuationResult> successContinuation) {
        return onSuccessTask(TaskExecutors.getMainThreadExecutor(), successContinuation);
    }

    @Override
    public final <TContinuationResult> Task<TContinuationResult> continueWithTask(
        Continuation<TResult, Task<TContinuationResult>> continuation) {
        return continueWithTask(TaskExecutors.getMainThreadExecutor(), continuation);
    }

    @Override
    public final Task<TResult> addOnCanceledListener(OnCanceledListener onCanceledListener) {
        return addOnCanceledListener(TaskExecutors.getMainThreadExecutor(), onCanceledListener);
    }

    @Override
    public final Task<TResult> addOnCompleteListener(Executor executor,
        OnCompleteListener<TResult> onCompleteListener) {
        // Each executor overload wraps its listener in the matching dispatcher type and hands it
        // to addListener.
        return addListener(new CompletionDispatcher<>(executor, onCompleteListener));
    }

    @Override
    public final Task<TResult> addOnFailureListener(Executor executor,
        OnFailureListener onFailureListener) {
        return addListener(new FailureDispatcher<>(executor, onFailureListener));
    }

    @Override
    public final Task<TResult> addOnSuccessListener(Executor executor,
        OnSuccessListener<TResult> onSuccessListener) {
        return addListener(new SuccessDispatcher<>(executor, onSuccessListener));
    }

    @Override
    public final Task<TResult> addOnCanceledListener(Executor executor,
        OnCanceledListener onCanceledListener) {
        return addListener(new CancelDispatcher<>(executor, onCanceledListener));
    }

    @Override
    public final <TContinuationResult> Task<TContinuationResult> onSuccessTask(Executor executor,
        SuccessContinuation<TResult, TContinuationResult> successContinuation) {
        // The new task is settled by this one: on success the continuation runs via the given
        // executor, while failure and cancellation go through the no-executor overloads, so on the
        // main thread executor.
        TaskImpl<TContinuationResult> task = new TaskImpl<>();
        addOnSuccessListener(executor, new SuccessContinuationListener(this, successContinuation, task));
        addOnFailureListener(new ExceptionForwarder(this, task));
        addOnCanceledListener(new CancelForwarder(this, task));
        return task;
    }

    @Override
    public final <TContinuationResult> Task<TContinuationResult> continueWithTask(Executor executor,
        Continuation<TResult, Task<TContinuationResult>> continuation) {
        TaskImpl<TContinuationResult> task = new TaskImpl<>();
        // A single complete listener, built from this task, the continuation and the new task,
        // links the two; no separate failure or cancel listeners are added as in onSuccessTask.
        addOnCompleteListener(executor, new ContinueWithListener(this, continuation, task));
        return task;
    }

    @Override
    public final <E extends Throwable> TResult getResult(Class<E> clazz) throws E {
        synchronized (this.lock) {
            // A non-null clazz matching the stored exception makes that exception be thrown as E;
            // any other stored exception is wrapped in RuntimeException. As isInstance(null) is
            // false, a task with no exception returns result, which is null before completion or
            // after cancellation.
            if (clazz != null) {
                if (clazz.isInstance(this.exception)) {
                    throw clazz.cast(this.exception);
                }
            }
            if (this.exception != null) {
                throw new RuntimeException(this.exception);
            }
            return result;
        }
    }

    public final void trySetException(Exception exception) {
        synchronized (this.lock) {
            // Only the first trySet call wins: if the task already completed, this exception is
            // dropped without notice.
            if (this.completed) {
                return;
            }
            this.completed = true;
            this.exception = exception;
            // Threads waiting on lock are woken before listeners are dispatched; both happen while
            // lock is still held.
            this.lock.notifyAll();
            notifyListeners();
        }
    }

    public final void trySetResult(TResult result) {
        synchronized (this.lock) {
            if (this.completed) {
                return;
            }
            this.completed = true;
            this.result = result;
            this.lock.notifyAll();
            notifyListeners();
        }
    }

    @Override
    public final boolean isComplete() {
        boolean complete;
        synchronized (this.lock) {
            complete = this.completed;
        }
        return complete;
    }

    @Override
    public final boolean isCancelled() {
        return this.cancelled;
    }

    @Override
    public final <TContinuationResult> Task<TContinuationResult> continueWith(
        Continuation<TResult, TContinuationResult> continuation) {
        return continueWith(TaskExecutors.getMainThreadExecutor(), continuation);
    }

    @Override
    public final <TContinuationResult> Task<TContinuationResult> continueWith(Executor executor,
        Continuation<TResult, TContinuationResult> continuation) {
        TaskImpl<TContinuationResult> task = new TaskImpl<>();
        // Like continueWithTask, one complete listener drives the new task, here a
        // ContinuationRunner holding both tasks and the continuation.
        addOnCompleteListener(executor, new ContinuationRunner(this, task, continuation));
        return task;
    }

    @Override
    public final boolean isSuccessful() {
        synchronized (this.lock) {
            // A cancelled task is completed with a null exception, so the isCancelled check is
            // what makes it report false.
            if (this.completed && !isCancelled() && this.exception == null) {
                return true;
            }
            return false;
        }
    }

    @Override
    public final TResult getResult() {
        synchronized (this.lock) {
            // Does not wait for completion; a stored exception is always wrapped in
            // RuntimeException, even when it already is one.
            if (this.exception != null) {
                throw new RuntimeException(this.exception);
            }
            return result;
        }
    }

    @Override
    public final Exception getException() {
        Exception currentException;
        synchronized (this.lock) {
            currentException = this.exception;
        }
        return currentException;
    }

    /**
     * Returns true only when this call completed the task; a task already finished by any trySet
     * call stays as it is and yields false.
     */
    public final boolean trySetCancelled() {
        synchronized (this.lock) {
            if (this.completed) {
                return false;
            }
            this.completed = true;
            this.cancelled = true;
            this.lock.notifyAll();
            notifyListeners();
            return true;
        }
    }
}
