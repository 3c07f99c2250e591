/*
 * Failure listener that passes the exception it receives on to the target task, trying to complete
 * it as failed; the source is only stored.
 */
package com.huawei.tasks.impl;

import com.huawei.tasks.core.OnFailureListener;

final class ExceptionForwarder implements OnFailureListener {
    final TaskImpl source;
    final TaskImpl target;

    ExceptionForwarder(TaskImpl source, TaskImpl target) {
        this.source = source;
        this.target = target;
    }

    @Override // com.huawei.tasks.core.OnFailureListener
    public final void onFailure(Exception e) {
        this.target.trySetException(e);
    }
}
