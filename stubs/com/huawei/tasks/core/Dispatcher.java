// Stand-in for the HMS tasks API (com.huawei.hmf.tasks, not served): the types that the in-tree com.huawei.tasks.impl builds on.
package com.huawei.tasks.core;

/** A listener registered on a task: dispatch runs when the task completes, clear detaches it. */
public interface Dispatcher<TResult> {
    void dispatch(Task<TResult> task);

    void clear();
}
