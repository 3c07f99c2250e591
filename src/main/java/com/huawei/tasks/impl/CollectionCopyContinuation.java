/*
 * Continuation that ignores the task it is given and returns a new ArrayList holding the elements
 * of the stored collection as they are at the moment apply runs.
 */
package com.huawei.tasks.impl;

import com.huawei.tasks.core.Continuation;
import com.huawei.tasks.core.Task;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

final class CollectionCopyContinuation implements Continuation {
    final Collection collection;

    CollectionCopyContinuation(Collection collection) {
        this.collection = collection;
    }

    @Override
    public final Object apply(Task task) throws Exception {
        List arrayList = new ArrayList(this.collection.size());
        arrayList.addAll(this.collection);
        return arrayList;
    }
}
