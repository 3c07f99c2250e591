package com.igexin.push.core;

import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.igexin.base.util.log.Logger;
import com.igexin.push.timer.PollingTask;

/** The push core: its database, its connection, its daily scheduler and its message handler. */
public class PushCore {
    private static PushCore instance;
    private DatabaseHelper databaseHelper;
    private final Connection connection = new Connection();
    private final Scheduler scheduler = new Scheduler();
    private final Storage storage = new Storage();
    private final Handler handler = new Handler(Looper.getMainLooper());

    /** The SDK's database. */
    static final class DatabaseHelper extends SQLiteOpenHelper {
        DatabaseHelper(Context context) {
            super(context, "getui.db", null, 3);
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            db.execSQL("CREATE TABLE IF NOT EXISTS config (id INTEGER PRIMARY KEY, value)");
            db.execSQL("CREATE TABLE IF NOT EXISTS st (id INTEGER PRIMARY KEY AUTOINCREMENT, type INTEGER, value TEXT, time INTEGER)");
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            onCreate(db);
        }
    }

    /** The push server connection; there is no push server, so a heartbeat only marks the time. */
    public static final class Connection {
        public void sendHeartbeat() {
            Logger.log("PushCore|heartbeat: no push server");
            PushConstants.lastHeartbeat = System.currentTimeMillis();
        }
    }

    /** Starts and stops the daily poll. */
    public static final class Scheduler {
        public void startDaily() {
            PollingTask.getInstance().start();
        }

        public void stopDaily() {
            PollingTask.getInstance().cancel();
        }
    }

    /** Writes rows into the SDK's tables. */
    public final class Storage {
        public long insert(String table, ContentValues values) {
            return getDatabaseHelper().getWritableDatabase().insert(table, null, values);
        }
    }

    public static synchronized PushCore getInstance() {
        if (instance == null) {
            instance = new PushCore();
        }
        return instance;
    }

    public synchronized SQLiteOpenHelper getDatabaseHelper() {
        if (this.databaseHelper == null) {
            this.databaseHelper = new DatabaseHelper(PushConstants.appContext);
        }
        return this.databaseHelper;
    }

    public Connection getConnection() {
        return this.connection;
    }

    public Scheduler getScheduler() {
        return this.scheduler;
    }

    public Storage getStorage() {
        return this.storage;
    }

    /** Posts a core message (such as a timeout) to the main thread, where it is logged. */
    public void sendMessage(final Message msg) {
        final int what = msg.what;
        this.handler.post(new Runnable() {
            @Override
            public void run() {
                Logger.log("PushCore|message " + what);
            }
        });
    }
}
