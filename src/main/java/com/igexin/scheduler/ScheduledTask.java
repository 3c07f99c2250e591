/*
 * Base for a schedulable unit of work. It carries the absolute alarm time and the flags that
 * ScheduleQueue reads to order and release tasks, plus a start time and delay in seconds that
 * delay policies measure. scheduleAfter re-times the task through the shared scheduler's queue,
 * begin records the running thread, and reset clears the per-run worker, result and error. Setting
 * cancelled or timedOut makes take release the task without waiting the next time take examines it
 * at the head.
 */
package com.igexin.scheduler;

import com.igexin.scheduler.Delayable;
import com.igexin.base.util.scheduler.types.Event;
import com.igexin.base.util.scheduler.types.Queue;

import java.util.concurrent.TimeUnit;
import java.util.concurrent.locks.Condition;
import java.util.concurrent.locks.ReentrantLock;

/**
 * @description: 调度任务
 */

public abstract class ScheduledTask extends AbstractTask
{
    private byte flags;
    protected volatile boolean inQueue; // 是否入队
    protected volatile boolean scheduled; // 是否被调度
    protected volatile boolean interrupted; // 是否被中断
    protected volatile boolean suspended; // 是否被挂起
    protected volatile boolean cancelled; // 是否被取消
    protected volatile boolean timedOut; // 是否超时
    protected volatile boolean running2; // 是否在执行
    protected volatile boolean stopped;
    protected volatile boolean needAlarm;
    /**
     * Shared by all tasks; scheduleAfter dereferences it for any positive delay.
     */
    protected static AlarmScheduler scheduler;

    /**
     * Stamped by ScheduleQueue.offer from its sequence counter.
     */
    volatile int heapIndex;
    Thread worker;
    public long startTime;
    public int delaySeconds;
    public int priority;
    public int tag;
    public int id;
    public Object result;
    /**
     * Bumped on each successful offer into a ScheduleQueue.
     */
    int version;
    public Exception error;
    public Delayable delayPolicy;
    /**
     * 任务队列
     */
    protected Queue queue;

    protected final ReentrantLock lock;
    protected final Condition condition;
    protected volatile boolean done;
    /**
     * Milliseconds since the epoch, the same clock as System.currentTimeMillis.
     */
    protected volatile long alarmTime; // 闹钟时间，即具体时间点

    public ScheduledTask(int id, Queue queue)
    {
        this.id = id;
        this.queue = queue;
        lock = new ReentrantLock();
        condition = lock.newCondition();
    }

    public ScheduledTask(int id)
    {
        this(id, null);
    }

    /**
     * run the task
     */
    protected abstract void run();

    protected void onScheduled()
    {
    }

    public final Thread getWorker()
    {
        return worker;
    }

    public final void cancel()
    {
        cancelled = true;
    }

    /**
     * A task that is neither queued, interrupted nor running is marked timed out and unscheduled.
     * Otherwise scheduled is cleared only when the task is interrupted and not timed out, or is
     * queued, not suspended and not timed out.
     */
    protected void updateState()
    {
        if (!inQueue && !interrupted && !running2)
        {
            timedOut = true;
        }
        else if ((!interrupted || timedOut) && (!inQueue || suspended || timedOut))
        {
            return;
        }
        scheduled = false;
    }

    /**
     * A delay of zero or less returns 0 and changes nothing; otherwise the queue's reschedule code
     * is passed through.
     */
    public final int scheduleAfter(long delayTo, TimeUnit delayUnit)
    {
        int ret = 0;

        if (delayTo > 0)
        {
            ScheduleQueue scheduleQueue = scheduler.scheduleQueue;
            switch (scheduleQueue.reschedule(this, delayTo, delayUnit))
            {
                case 1:
                    ret = 1;
                    break;
                case -1:
                    // The task was not queued, so only its alarm time is set, the same way
                    // reschedule would set it, and it is not added.
                    alarmTime = System.currentTimeMillis() + TimeUnit.MILLISECONDS.convert(delayTo, delayUnit);
                    ret = -1;
                    break;
                case -2:
                    ret = -2;
            }
        }

        return ret;
    }


    public long getDelay(TimeUnit delayUnit)
    {
        // Negative once the alarm time has passed, which take treats as due.
        return delayUnit.convert(remainingMillis(), TimeUnit.MILLISECONDS);
    }

    public void stop()
    {
        stopped = true;
    }

    // 低 4 位保留原值，高 4 位写入 flagBits
    public final void setFlagBits(int flagBits)
    {
        // With flags 0x25 and flagBits 0x13, masking gives 0x05 and 0x3, the shift gives 0x30, and
        // flags becomes 0x35; bits of flagBits above the low four are dropped.
        flags &= 0xf;
        byte temp = 0xf;
        temp &= flagBits;
        temp = (byte) (temp << 4);
        flags |= temp;
    }

    public final void setDelay(int delay, Delayable delayPolicy)
    {
        // Zero is accepted; only negative values throw.
        if (delay < 0)
        {
            throw new IllegalArgumentException("second must > 0");
        }
        this.delaySeconds = delay;
        this.delayPolicy = delayPolicy;
    }

    public final void setStartTime(long startTime)
    {
        this.startTime = startTime;
    }

    /**
     * 设置目标队列
     */
    public final void setQueue(Queue queue)
    {
        this.queue = queue;
    }

    final void bumpVersion()
    {
        version += 2;
        // The mask clears bit 0, so the value stays even; counting from 0, 0x00fffffe + 2 =
        // 0x01000000 masks to 0, so the counter wraps there.
        version &= 0x40fffffe;
    }

    public void reset()
    {
        worker = null;
        result = null;
        error = null;
    }

    public final void markTimedOut()
    {
        timedOut = true;
    }

    public void removeIfCancelled()
    {
        // Calls reset only for a timed-out or cancelled task.
        if (timedOut || cancelled)
        {
            reset();
        }
    }

    protected void reportError()
    {
        // Does nothing when no target queue is set.
        if (queue != null)
        {
            queue.report(Event.error);
        }
    }

    long remainingMillis()
    {
        return alarmTime - System.currentTimeMillis();
    }

    public final boolean isSuspended()
    {
        return suspended;
    }

    public void begin()
    {
        // The recorded thread is what getWorker returns until reset clears it.
        worker = Thread.currentThread();
        scheduled = true;
    }

    public final boolean isCancelled()
    {
        return cancelled;
    }
}
