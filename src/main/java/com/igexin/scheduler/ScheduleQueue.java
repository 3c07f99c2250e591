/*
 * Blocking queue of scheduled tasks kept in a TreeSet ordered by the supplied comparator and
 * guarded by one reentrant lock. Producers call offer, or reschedule to remove, re-time and
 * re-offer a task. A consumer blocks in take until the head's alarm time passes or the head is
 * cancelled or timed out. While take waits on a future head, it publishes that head's alarm time
 * in headTime and, if the alarm scheduler asks for it, registers that time with it.
 */
package com.igexin.scheduler;

import com.igexin.base.util.log.Logger;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.NoSuchElementException;
import java.util.TreeSet;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicLong;
import java.util.concurrent.locks.Condition;
import java.util.concurrent.locks.ReentrantLock;

/**
 * @description: 调度队列
 */

public class ScheduleQueue<E extends ScheduledTask>
{
    public String name = this.getClass().getName(); // 队列名称
    final transient ReentrantLock lock = new ReentrantLock();
    final transient Condition notEmpty = lock.newCondition();
    /**
     * take sets this to 1 whenever it finds the set empty.
     */
    final AtomicInteger waiting = new AtomicInteger(0);
    /**
     * The comparator decides both order and uniqueness, so offer rejects a task that compares
     * equal to one already held.
     */
    final TreeSet<E> tasks;
    /**
     * Counts offer attempts and stamps each onto the task's heapIndex; take resets it to 0 when
     * the set is empty.
     */
    int sequence;
    /**
     * Alarm time of the head that take is waiting for; -1 initially and after each task take
     * returns.
     */
    public final AtomicLong headTime = new AtomicLong(-1);

    AlarmScheduler alarm;

    public ScheduleQueue(Comparator<? super E> comparator, AlarmScheduler alarm)
    {
        this.tasks = new TreeSet<>(comparator);
        this.alarm = alarm;
    }

    /**
     * Caller must hold the lock; returns null if the set is empty or the head could not be
     * removed.
     */
    private E removeHead()
    {
        E h = peekHead();
        if (h == null)
            return null;
        boolean removed = tasks.remove(h);
        if (!removed)
            return null;
        return h;
    }

    /**
     * Returns 1 if the task was re-queued, -1 if it was not queued, -2 if the re-offer was
     * rejected.
     */
    public final int reschedule(E e, long delayTo, TimeUnit delayUnit)
    {
        int ret;
        ReentrantLock mainLock = this.lock;
        mainLock.lock();
        try
        {
            if (!tasks.contains(e))
                return -1;
            // Removing before re-timing matters if the comparator reads alarmTime, because a
            // TreeSet finds elements by comparison and a key changed in place could leave the
            // entry unfindable.
            tasks.remove(e);
            // Absolute wall-clock time; for example, 3 SECONDS gives now plus 3000 ms.
            e.alarmTime = System.currentTimeMillis() + TimeUnit.MILLISECONDS.convert(delayTo, delayUnit);
            // offer takes the same lock again, which is allowed because the lock is reentrant.
            if (offer(e))
                ret = 1;
            else
                ret = -2;
            return ret;
        }
        finally
        {
            mainLock.unlock();
        }
    }

    /**
     * Does not lock; callers hold the lock. first() throws on an empty set, and that case is
     * mapped to null.
     */
    E peekHead()
    {
        try
        {
            return tasks.first();
        }
        catch (NoSuchElementException ignored)
        {
            return null;
        }
    }

    public final boolean offer(E e)
    {
        if (e == null)
            return false;
        ReentrantLock mainLock = this.lock;
        mainLock.lock();
        try
        {
            // The head is captured before the add so the code can tell whether the new task
            // becomes the head.
            E first = peekHead();

            e.heapIndex = ++sequence;
            if (!tasks.add(e))
            {
                // On rejection the task's index is rolled back.
                e.heapIndex--;
                return false;
            }
            e.bumpVersion();
            // Waiters are woken only when the new task sorts first, so a timed wait can restart
            // with the shorter delay.
            if (first == null || tasks.comparator().compare(e, first) < 0)
                notEmpty.signalAll();
        }
        catch (Exception be)
        {
            Logger.log("ScheduleQueue|offer|error");
            return false;
        }
        finally
        {
            mainLock.unlock();
        }
        return true;
    }

    /**
     * Matches the exact class only, so subclass instances are kept. Returns true even when nothing
     * matched, and does not wake waiters.
     */
    public final boolean removeAllOfClass(Class type)
    {
        if (type == null)
            return false;

        ReentrantLock mainLock = this.lock;
        mainLock.lock();

        try
        {
            List<E> removeList = new ArrayList<>();
            // Matches are collected first because removing from a TreeSet while iterating it would
            // throw ConcurrentModificationException.
            for (E o : tasks)
            {
                if (o.getClass() == type)
                    removeList.add(o);
            }
            tasks.removeAll(removeList);
        }
        finally
        {
            mainLock.unlock();
        }

        return true;
    }

    public final E take() throws InterruptedException
    {
        ReentrantLock mainLock = this.lock;
        // An interrupt while acquiring the lock or while waiting throws InterruptedException.
        mainLock.lockInterruptibly();

        try
        {
            while (true)
            {
                E first = peekHead();
                if (first == null)
                {
                    waiting.set(1);
                    sequence = 0;
                    // Waits with no timeout until an offer signals.
                    notEmpty.await();
                }
                else
                {
                    // Remaining time from the task's absolute alarm time; for example, 1500 ms
                    // ahead becomes 1_500_000_000 ns.
                    long delay = first.getDelay(TimeUnit.NANOSECONDS);
                    boolean interruptionImmediately = first.timedOut || first.cancelled;
                    // A cancelled or timed-out head is released at once, whatever its delay.
                    if (delay <= 0 || interruptionImmediately)
                    {
                        E x = removeHead();
                        assert x != null;

                        // notify other threads.
                        if (!isEmpty())
                            notEmpty.signalAll();

                        headTime.set(-1);
                        return x;
                    }
                    headTime.set(first.alarmTime);
                    Logger.log("schedule take|needAlarm = " + alarm.needAlarm + "|" + first.getClass().getName() + "@" + first.hashCode());
                    // 设置下次定时任务
                    if (alarm.needAlarm)
                    {
                        // This is an external wake-up at the head's alarm time, on top of the
                        // timed wait below.
                        alarm.scheduleAlarm(first.alarmTime);
                    }
                    // Returns on timeout or on an earlier signal; either way the loop re-reads the
                    // head, which may have changed.
                    notEmpty.awaitNanos(delay);
                }
            }
        }
        finally
        {
            mainLock.unlock();
        }
    }

    /**
     * Relocks reentrantly, so take can call it while holding the lock.
     */
    final boolean isEmpty()
    {
        ReentrantLock mainLock = this.lock;
        mainLock.lock();
        try
        {
            return tasks.isEmpty();
        }
        finally
        {
            mainLock.unlock();
        }
    }

    /**
     * Does not signal waiters; a timed take wakes at its timeout, finds the set empty, and waits
     * again.
     */
    public final void clear()
    {
        ReentrantLock mainLock = this.lock;
        mainLock.lock();
        try
        {
            tasks.clear();
        }
        finally
        {
            mainLock.unlock();
        }
    }
}
