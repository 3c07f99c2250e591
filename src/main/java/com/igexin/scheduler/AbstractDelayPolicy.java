/*
 * Base delay policy that measures a task's delay in seconds from the task's own start time, with
 * an active flag that is true at creation until deactivate clears it.
 */
package com.igexin.scheduler;

import com.igexin.scheduler.Delayable;

import java.util.concurrent.TimeUnit;

/**
 * abstract delay policy
 */
public abstract class AbstractDelayPolicy implements Delayable
{
    protected boolean active;

    public AbstractDelayPolicy()
    {
        this.active = true;
    }

    public void deactivate()
    {
        active = false;
    }

    @Override
    public boolean isExpired(long when, ScheduledTask element)
    {
        // Strict comparison: with delaySeconds 5 and startTime 1000, the task counts as expired
        // only once when exceeds 6000.
        return TimeUnit.SECONDS.toMillis(element.delaySeconds) < (when - element.startTime);
    }

    @Override
    public long getDelay(long when, ScheduledTask element)
    {
        // Milliseconds left until expiry, negative once it has passed.
        return TimeUnit.SECONDS.toMillis(element.delaySeconds) + element.startTime - when;
    }
}
