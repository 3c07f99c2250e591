/*
 * Runnable that sorts the queue's pending tasks, then removes and runs the first one; the list
 * must hold at least one task, or remove(0) throws.
 */
package com.ixdarix.knowchat.common.manager;

import com.ixdarix.knowchat.common.dialog.DialogAction;

class TaskRunner implements Runnable {
    final MessageQueue queue;

    TaskRunner(MessageQueue queue) {
        this.queue = queue;
    }

    @Override
    public void run() {
        queue.sortTasks();
        DialogAction task = queue.pendingTasks.remove(0);
        task.execute();
    }
}
