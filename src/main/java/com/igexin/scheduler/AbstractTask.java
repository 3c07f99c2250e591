/*
 * Base task that records its class name and creation time at construction and keeps a running flag
 * that setPaused sets to the inverse of its argument.
 */
package com.igexin.scheduler;

import com.igexin.scheduler.Task;

public abstract class AbstractTask
        implements Task
{
    /**
     * Volatile so a flag change on one thread is seen by others; starts false until
     * setPaused(false).
     */
    private volatile boolean running;
    private long createdTime;
    protected String taskName;

    public AbstractTask()
    {
        this.taskName = getClass().getName();
        this.createdTime = System.currentTimeMillis();
    }

    public boolean isRunning()
    {
        return this.running;
    }

    public long getCreatedTime()
    {
        return this.createdTime;
    }

    public void setPaused(boolean isPaused)
    {
        this.running = (!isPaused);
    }
}
