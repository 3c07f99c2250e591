/*
 * Continuation that ignores its argument and gathers getResult from each stored task, in the
 * collection's iteration order, into a new list.
 */
package com.huawei.tasks.impl;

import com.huawei.tasks.core.Continuation;
import com.huawei.tasks.core.Task;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

final class TaskResultsCollector implements Continuation {
    final Collection tasks;

    TaskResultsCollector(Collection collection) {
        this.tasks = collection;
    }

    @Override
    public final Object apply(Task task) throws Exception {
        List arrayList = new ArrayList();
        // An exception from any task's getResult escapes apply and no list is returned; an empty
        // collection gives an empty list.
        for (Task result : (Collection<Task>) this.tasks) {
            arrayList.add(result.getResult());
        }
        return arrayList;
    }
}
