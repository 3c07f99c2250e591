// Stand-in for the HMS tasks API (com.huawei.hmf.tasks, not served): the types that the in-tree com.huawei.tasks.impl builds on.
package com.huawei.tasks.core;

public interface OnCanceledListener {
    void onCanceled();
}
