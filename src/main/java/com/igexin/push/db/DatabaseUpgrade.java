/*
 * Scheduled task that opens the writable push database, sets its version to 3 and runs each
 * registered MessageStoreListener against it. Listeners are registered with addTask. In begin,
 * every listener's onCreate runs first, and then a second pass calls onUpgrade or onOpen depending
 * on the upgrading flag. Afterwards begin queues a CodeMessage on the thread pool and starts the
 * pool.
 */
package com.igexin.push.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.igexin.base.core.net.ThreadPool;
import com.igexin.scheduler.ScheduledTask;
import com.igexin.push.core.PushCore;
import com.igexin.push.core.storage.MessageStoreListener;

import java.util.LinkedList;
import java.util.List;

public class DatabaseUpgrade extends ScheduledTask {
    @SuppressWarnings("unused")
    private static final String TAG = "com.igexin.push.if.do";
    protected SQLiteDatabase database;
    protected Cursor cursor;
    boolean upgrading;
    /**
     * Listeners are called in the order they were added, in both passes of begin.
     */
    List<MessageStoreListener> tasks = new LinkedList<MessageStoreListener>();

    public DatabaseUpgrade() {
        super(1);
    }

    @Override
    public void stop() {
        super.stop();
        this.suspended = true;
        // Both flags are set after super.stop has returned, so they hold these values whatever the
        // superclass did.
        this.done = true;
    }

    public void addTask(MessageStoreListener task) {
        tasks.add(task);
    }

    // close any cursor still open
    @Override
    public void removeIfCancelled() {
        super.removeIfCancelled();
        if (this.cursor != null) {
            try {
                this.cursor.close();
            } catch (Exception ignore) {
            }
        }
    }

    @Override
    protected void run() {
    }

    @Override
    public final int getType() {
        return -2147483639;
    }

    @Override
    public void begin() {
        super.begin();

        this.database = PushCore.getInstance().getDatabaseHelper().getWritableDatabase();
        // The version is written before any listener runs, whatever version the database had
        // before.
        database.setVersion(3);

        for (MessageStoreListener task : this.tasks) {
            task.onCreate(this.database);
        }

        // Every listener's onCreate has finished before any onUpgrade or onOpen call, so the
        // second pass sees all of the first pass's work already applied.
        for (MessageStoreListener task : this.tasks) {
            if (upgrading) {
                task.onUpgrade(this.database);
            } else {
                task.onOpen(this.database);
            }
        }
        ThreadPool.getInstance().addTask(new CodeMessage(-980948));
        ThreadPool.getInstance().start();
    }
}
