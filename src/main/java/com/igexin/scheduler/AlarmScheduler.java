package com.igexin.scheduler;

import java.util.Comparator;

/**
 * Runs scheduled tasks: a task submitted for now runs on a worker thread, a delayed one waits in
 * the schedule queue until its alarm time.
 */
public class AlarmScheduler {
    public final ScheduleQueue<ScheduledTask> scheduleQueue;
    /** Set when due tasks should also wake the device through an alarm. */
    public volatile boolean needAlarm;
    volatile boolean running;
    private final ThreadPool workers = new ThreadPool(this);

    public AlarmScheduler() {
        this.scheduleQueue = new ScheduleQueue<>(new Comparator<ScheduledTask>() {
            @Override
            public int compare(ScheduledTask a, ScheduledTask b) {
                int byTime = Long.compare(a.alarmTime, b.alarmTime);
                return byTime != 0 ? byTime : Integer.compare(System.identityHashCode(a), System.identityHashCode(b));
            }
        }, this);
        ScheduledTask.scheduler = this;
    }

    /** Starts the worker that takes due tasks from the schedule queue. */
    public synchronized void begin() {
        if (!this.running) {
            this.running = true;
            this.workers.start(null);
        }
    }

    /** Would set a wake-up alarm for the given time; the worker already waits for due tasks. */
    public void scheduleAlarm(long when) {
    }

    /** Queues a task to run as soon as a worker takes it. */
    public boolean addTask(Task task) {
        if (task instanceof ScheduledTask) {
            return this.scheduleQueue.offer((ScheduledTask) task);
        }
        return false;
    }

    /** Runs the task now on its own worker, or queues it when it carries an alarm time. */
    public boolean submit(ScheduledTask task) {
        return submit(task, false, false);
    }

    public boolean submit(ScheduledTask task, boolean immediate) {
        return submit(task, immediate, false);
    }

    public boolean submit(ScheduledTask task, boolean immediate, boolean keepAlive) {
        if (task == null) {
            return false;
        }
        if (!immediate && task.alarmTime > System.currentTimeMillis()) {
            begin();
            return this.scheduleQueue.offer(task);
        }
        this.workers.start(task);
        return true;
    }

    public boolean execute(ScheduledTask task, boolean immediate, boolean keepAlive) {
        return submit(task, immediate, keepAlive);
    }

    /** Told when a task failed on a worker. */
    void onTaskError(ScheduledTask task) {
        task.cancel();
    }

    /** Keeps the workers going after a failed task. */
    void restart() {
        begin();
    }
}
