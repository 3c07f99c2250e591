/*
 * Periodic connection check. It first fires one minute after creation; each run flushes the
 * ActionManager handler, runs every registered listener that reports itself due, reschedules six
 * minutes out and resubmits itself to the thread pool. Listeners sit in one list shared across
 * runs.
 */
package com.igexin.push.timer;

import com.igexin.base.core.net.ThreadPool;
import com.igexin.push.core.command.ActionManager;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class ConnectionCheckTask extends TimedTask {
    private List<DelayedItem> listeners;
    private static ConnectionCheckTask instance;

    private ConnectionCheckTask() {
        super(1 * 60 * 1000);
        inQueue = true;
        listeners = new ArrayList<>();
    }

    public static ConnectionCheckTask getInstance() {
        if (instance == null) {
            instance = new ConnectionCheckTask();
        }
        return instance;
    }

    private void reschedule() {
        scheduleAfter(360000, TimeUnit.MILLISECONDS);
    }

    @Override
    protected void execute() {
        ActionManager.getHandler().flush();
        for (DelayedItem delayedItem : listeners) {
            if (delayedItem.isDue()) {
                delayedItem.run();
                // Passing the current time right after the run restarts the listener's timing from
                // this moment.
                delayedItem.setNextRunTime(System.currentTimeMillis());
            }
        }
        reschedule();
        ThreadPool.getInstance().submit(this);
    }

    public boolean addListener(DelayedItem task) {
        // Duplicates are judged by equals through contains; a repeat registration returns false
        // and leaves the list unchanged.
        if (listeners != null && !listeners.contains(task)) {
            return listeners.add(task);
        }
        return false;
    }

    @Override
    public int getType() {
        return 0;
    }
}
