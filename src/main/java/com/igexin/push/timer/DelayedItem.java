/*
 * Work polled by ConnectionCheckTask, which checks isDue, calls run, then passes the current time
 * to setNextRunTime.
 */
package com.igexin.push.timer;

public interface DelayedItem {
    void run();
    void setNextRunTime(long now);
    boolean isDue();
}
