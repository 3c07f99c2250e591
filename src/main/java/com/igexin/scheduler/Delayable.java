package com.igexin.scheduler;

/** Decides when a delayed task is due. */
public interface Delayable {
    boolean isExpired(long when, ScheduledTask element);

    long getDelay(long when, ScheduledTask element);
}
