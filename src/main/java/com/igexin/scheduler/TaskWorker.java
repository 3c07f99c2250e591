/*
 * Worker runnable that drains scheduled tasks for a ThreadPool. run starts with the task given to
 * the constructor, then takes tasks from its own queue through pollTask and, failing that, from
 * the pool's takeTask, passing each to execute. execute runs a task's lifecycle steps, reports
 * failures to the pool's task manager and may put the task back on the manager's schedule queue.
 * state holds a task id while the worker is active; pollTask passes it to pool.workers.remove and
 * resets it to 0 when the queue stays empty. run repeats while pool.checkWorker accepts this
 * worker.
 */
package com.igexin.scheduler;

import com.igexin.base.util.log.Logger;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.locks.ReentrantLock;

final class TaskWorker implements Runnable {
    ScheduledTask currentTask;
    volatile int state;
    final ThreadPool pool;
    ScheduledTask pendingTask;
    final BlockingQueue<ScheduledTask> taskQueue;

    public TaskWorker(ThreadPool pool, ScheduledTask pendingTask) {
        this.pool = pool;
        this.pendingTask = pendingTask;
        taskQueue = new LinkedBlockingQueue<ScheduledTask>();
    }

    public final void clearQueue() {
        taskQueue.clear();
        currentTask = null;
    }

    public final void execute(ScheduledTask task) {
        // The first task's id becomes state, the value pollTask later removes from pool.workers;
        // later tasks leave it unchanged.
        if (state == 0) {
            state = task.id;
        }

        boolean continueLoop = true;

        // The body runs exactly once, since continueLoop is cleared at its end.
        while (continueLoop) {
            try {
                task.begin();
                task.run();
                task.onScheduled();
                task.updateState();

            } catch (Exception e) {
                Logger.log("TaskService" + e.toString());
                // Setting needAlarm makes the finally block skip removeIfCancelled for a failed
                // task.
                task.needAlarm = true;
                task.error = e;
                task.reportError();
                task.markTimedOut();

                pool.taskManager.onTaskError(task);
                pool.taskManager.restart();

            } finally {
                if (!task.needAlarm) {
                    task.removeIfCancelled();
                }

                // a task still queued with an alarm time goes back to the schedule queue, whose
                // take hands it out again once that time has come
                if (!task.timedOut && task.inQueue && task.alarmTime != 0L) {
                    pool.taskManager.scheduleQueue.offer(task);
                }
            }

            continueLoop = false;
            task = null;
        }
    }

    final ScheduledTask pollTask() {
        while (this.state != 0) {
            try {
                // Waits up to pool.pool nanoseconds; null means the wait timed out.
                ScheduledTask task = this.taskQueue.poll(this.pool.pool, TimeUnit.NANOSECONDS);
                if (task != null) {
                    return task;
                }

                if (this.taskQueue.isEmpty()) {
                    ReentrantLock lock = this.pool.lock;
                    lock.lock();
                    try {
                        // Checked again under pool.lock to catch a task queued between the timed
                        // poll and taking the lock.
                        if (this.taskQueue.isEmpty()) {
                            this.pool.workers.remove(Integer.valueOf(this.state));
                            // Zero ends the loop, and the next execute takes a fresh task id.
                            this.state = 0;
                            return null;
                        }
                    } finally {
                        lock.unlock();
                    }
                }
            } catch (InterruptedException e) {
            }
        }

        return null;
    }

    @Override
    public final void run() {
        boolean result = true;

        while (result) {
            try {
                try {
                    // Cleared so a later pass of the outer loop does not run the constructor's
                    // task again.
                    ScheduledTask task = pendingTask;
                    pendingTask = null;
                    while (true) {
                        if (task == null) {
                            // Own queue first, then the pool's shared takeTask; null from both
                            // ends the inner loop.
                            task = pollTask();
                            if (task == null) {
                                task = pool.takeTask();
                                if (task == null) break;
                            }
                        }
                        // currentTask is null while a task runs and holds the last finished task
                        // afterward.
                        currentTask = null;
                        execute(task);
                        currentTask = task;
                        task = null;
                    }
                } catch (Exception e) {
                    Logger.log("TaskService|Worker|run()|error" + e.toString());
                }
            } catch (Throwable e) {
                // Only non-Exception throwables reach here; unless checkWorker keeps this worker,
                // its queue is cleared before rethrowing.
                if (!pool.checkWorker(this)) {
                    clearQueue();
                }
                throw e;
            }

            // Once the inner loop ends, checkWorker decides whether to loop again; on false the
            // queue is cleared and run returns.
            result = pool.checkWorker(this);
            if (!result) {
                clearQueue();
                return;
            }
        }
    }
}
