/*
 * Executor job that calls a CancelDispatcher's listener while holding the dispatcher's lock, so it
 * cannot interleave with clear().
 */
package com.huawei.tasks.impl;

final class CancelRunnable implements Runnable {
    final CancelDispatcher owner;

    CancelRunnable(CancelDispatcher cancelDispatcher) {
        this.owner = cancelDispatcher;
    }

    @Override // java.lang.Runnable
    public final void run() {
        synchronized (this.owner.lock) {
            // Null means clear() ran before this job executed, so the notification is dropped.
            if (this.owner.cancelListener != null) {
                this.owner.cancelListener.onCanceled();
            }
        }
    }
}
