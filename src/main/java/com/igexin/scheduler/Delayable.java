package com.igexin.scheduler;

/** Decides when a delayed task is due. */
public interface Delayable {
    boolean isExpired(long when, ScheduledTask element);

    long getDelay(long when, ScheduledTask element);

    /** Told when the delayed task runs. */
    default void active(ScheduledTask task) {
    }
}
