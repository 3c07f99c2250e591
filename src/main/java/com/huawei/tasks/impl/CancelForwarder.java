/*
 * Listener that passes cancellation from one task to another: when notified, it tries to mark the
 * target task cancelled, and the source is only stored.
 */
package com.huawei.tasks.impl;

import com.huawei.tasks.core.OnCanceledListener;

final class CancelForwarder implements OnCanceledListener {
    final TaskImpl source;
    final TaskImpl target;

    CancelForwarder(TaskImpl source, TaskImpl target) {
        this.source = source;
        this.target = target;
    }

    @Override // com.huawei.tasks.core.OnCanceledListener
    public final void onCanceled() {
        this.target.trySetCancelled();
    }
}
