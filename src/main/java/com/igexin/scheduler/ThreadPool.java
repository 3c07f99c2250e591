package com.igexin.scheduler;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.locks.ReentrantLock;

/** The worker threads of an AlarmScheduler: each worker runs due tasks taken from the schedule queue. */
public class ThreadPool {
    final AlarmScheduler taskManager;
    /** How long an idle worker waits for more work, in nanoseconds. */
    final long pool = TimeUnit.SECONDS.toNanos(30);
    final ReentrantLock lock = new ReentrantLock();
    /** Workers by key (the id of the first task each one ran). */
    final Map<Integer, TaskWorker> workers = new HashMap<>();
    private final ThreadFactory threadFactory = new PoolThreadFactory(this);

    ThreadPool(AlarmScheduler taskManager) {
        this.taskManager = taskManager;
    }

    /** Hands the task to a new worker thread. */
    final void start(ScheduledTask task) {
        this.threadFactory.newThread(new TaskWorker(this, task)).start();
    }

    /** The next due task from the schedule queue, or null once the scheduler has stopped. */
    final ScheduledTask takeTask() {
        try {
            return this.taskManager.running ? this.taskManager.scheduleQueue.take() : null;
        } catch (InterruptedException e) {
            return null;
        }
    }

    /** True while the worker should keep running; a stopped scheduler releases it. */
    final boolean checkWorker(TaskWorker worker) {
        this.lock.lock();
        try {
            if (this.taskManager.running) {
                return true;
            }
            this.workers.remove(worker.state);
            return false;
        } finally {
            this.lock.unlock();
        }
    }
}
