/*
 * Base timer task. The constructor turns its arguments into a millisecond delay and schedules at
 * once; begin runs the inherited step, then execute.
 */
package com.igexin.push.timer;

import com.igexin.scheduler.ScheduledTask;

import java.util.concurrent.TimeUnit;

/**
 * scheduler task to execute one time at specified clock time
 */
public abstract class TimedTask extends ScheduledTask {
    long executeAt;

    public TimedTask(long executeAt) {
        this(0, executeAt);
    }

    public TimedTask(final long executeAt, long relativeDelay) {
        super(5);
        // A positive absolute time gives the time left plus relativeDelay, e.g. now + 5000 with
        // 1000 gives 6000 ms; otherwise relativeDelay alone is used.
        this.executeAt = executeAt > 0 ? executeAt - System.currentTimeMillis() + relativeDelay : relativeDelay;
        scheduleAfter(this.executeAt, TimeUnit.MILLISECONDS);
    }

    @Override
    protected void run() {
        // blank
    }

    @Override
    public final void begin() {
        super.begin();
        execute();
    }

    /**
     * execute real task
     */
    protected abstract void execute();
}
