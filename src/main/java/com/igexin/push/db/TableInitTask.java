/*
 * Base for scheduled tasks that write initial rows into the push database. begin opens the
 * writable database into the shared database field and then calls the subclass's insertRows, so
 * implementations may assume database is set. If a CodeMessage has been assigned to message, it is
 * queued on the thread pool after the rows are written, and the pool is started.
 */
package com.igexin.push.db;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.igexin.base.core.net.ThreadPool;
import com.igexin.scheduler.ScheduledTask;
import com.igexin.push.config.Constants;
import com.igexin.push.core.PushCore;

abstract public class TableInitTask extends ScheduledTask {

    private static final String TAG = Constants.defaultTag;

    protected SQLiteDatabase database;

    protected Cursor cursor;

    protected ContentValues values;

    public CodeMessage message;

    public TableInitTask() {
        super(1);
    }


    /**
     * Stores the given ContentValues for subclasses to use in insertRows.
     */
    public TableInitTask(ContentValues values) {
        super(1);
        this.values = values;
    }

    @Override
    public void stop() {
        this.suspended = true;
        this.done = true;
    }

    // close any cursor still open
    @Override
    public void removeIfCancelled() {
        super.removeIfCancelled();
        // The isClosed check skips cursors that are already closed, and a failed close is only
        // printed, not rethrown.
        if (this.cursor != null && !cursor.isClosed()) {
            try {
                this.cursor.close();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public abstract void insertRows();

    @Override
    protected void run() {
    }

    @Override
    public final int getType() {
        return -2147483640;
    }

    @Override
    public void begin() {
        super.begin();
        this.database = PushCore.getInstance().getDatabaseHelper().getWritableDatabase();
        insertRows();

        // With no message set, begin ends after the insert and nothing is posted to the pool.
        if(this.message != null) {
            ThreadPool.getInstance().addTask(message);
            ThreadPool.getInstance().start();
        }
    }
}
