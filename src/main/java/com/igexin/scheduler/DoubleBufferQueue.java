/*
 * Task queue with two concurrent buffers, where offer, poll and isEmpty all act on whichever
 * buffer is current. transferToSecondary moves everything pending in the primary into the
 * secondary and makes the secondary current, and usePrimary switches back without moving anything.
 * Every method is synchronized on the instance, so a switch and its move happen as one step for
 * other callers.
 */
package com.igexin.scheduler;

import com.igexin.scheduler.Task;

import java.util.concurrent.ConcurrentLinkedQueue;

/**
 * double-buffered queue
 */
public class DoubleBufferQueue
{
    private final ConcurrentLinkedQueue<Task> primary; // primary
    private final ConcurrentLinkedQueue<Task> secondary; // secondary
    private ConcurrentLinkedQueue<Task> current; // 当前使用的队列

    public DoubleBufferQueue()
    {
        primary = new ConcurrentLinkedQueue<>();
        secondary = new ConcurrentLinkedQueue<>();
        current = primary;
    }

    public synchronized void usePrimary()
    {
        // Tasks left in the secondary stay there unseen until a later transfer makes it current
        // again.
        current = primary;
    }

    public synchronized void offer(Task task)
    {
        current.offer(task);
    }

    public synchronized boolean isEmpty()
    {
        return current.isEmpty();
    }

    public synchronized void transferToSecondary()
    {
        current = secondary;
        current.addAll(primary);
        primary.clear();
    }

    public synchronized Task poll()
    {
        return current.poll();
    }
}
