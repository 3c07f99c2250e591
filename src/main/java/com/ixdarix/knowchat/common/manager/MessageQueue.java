/*
 * Queue of DialogAction tasks drained on the main thread. Adding tasks calls schedule(), which
 * posts one TaskRunner only when the queue is idle and not empty, after sending a refresh
 * broadcast. The running flag stays true until resetRunning is called, so more adds in the
 * meantime only grow the list. The static helpers post refresh events to EventBus.
 */
package com.ixdarix.knowchat.common.manager;

import android.os.Handler;
import android.os.Looper;

import com.ixdarix.knowchat.common.dialog.DialogAction;
import com.ixdarix.knowchat.event.EnabledState;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 消息处理队列，有待处理的消息就处理
 */

public class MessageQueue {

    /**
     * Bound to the main looper, so posted runners execute on the UI thread whatever thread calls
     * schedule.
     */
    private Handler handler;
    /**
     * Guard that keeps at most one TaskRunner posted from schedule at a time.
     */
    private boolean running;
    public static final int MSG_TYPE_0 = 0;
    public static final int MSG_TYPE_1 = 1;
    public static final int MSG_TYPE_2 = 2;
    public static final int MSG_TYPE_3 = 3;
    public static final int MSG_TYPE_4 = 4;
    public static final int MSG_TYPE_5 = 5;
    public static final int MSG_TYPE_6 = 6;
    public static final int MSG_TYPE_7 = 7;

    ArrayList<DialogAction> pendingTasks;

    public MessageQueue() {
        handler = new Handler(Looper.getMainLooper());
        running = false;
        pendingTasks = new ArrayList<>();
    }

    public boolean isRunning() {
        return running;
    }

    /**
     * Null lists or tasks are ignored silently and do not trigger scheduling.
     */
    public void addAllTasks(List<DialogAction> tasks) {
        if (tasks == null) {
            return;
        }
        pendingTasks.addAll(tasks);
        schedule();
    }

    public void addTask(DialogAction task) {
        if (task == null) {
            return;
        }
        pendingTasks.add(task);
        schedule();
    }

    public void schedule() {
        if (!this.running && pendingTasks.size() > 0) {
            BroadcastSender.sendRefreshBroadcast();
            this.running = true;
            TaskRunner runner = new TaskRunner(this);
            handler.post(runner);
        }
    }

    /**
     * Sorts in place with ValueComparator, which is built with this queue.
     */
    public void sortTasks() {
        Collections.sort(pendingTasks, new ValueComparator(this));
    }

    public void resetRunning() {
        this.running = false;
    }

    /**
     * Drops queued tasks and every pending handler post, but leaves the running flag as it is.
     */
    public void clearTasks() {
        pendingTasks.clear();
        handler.removeCallbacksAndMessages(null);
    }

    /**
     * Posts EnabledState built with its no-argument constructor; the silent variant passes false
     * instead.
     */
    public static void postRefreshEvent() {
        EventBus.getDefault().post(new EnabledState());
    }

    public static void postRefreshEventSilently() {
        EventBus.getDefault().post(new EnabledState(false));
    }
}
