package com.igexin.push.core.storage;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;

import com.igexin.base.core.crypto.Crypto;
import com.igexin.base.core.net.ThreadPool;
import com.igexin.push.core.PushConstants;

import java.nio.charset.StandardCharsets;

/**
 * The push connection's stored state (version, timestamps, sleep mode, idc config time) and the
 * table writes that keep it, run on the SDK's thread pool.
 */
public class ConnectionManager {
    private static final ConnectionManager INSTANCE = new ConnectionManager();
    private static final DbHelper DB_HELPER = new DbHelper();
    private volatile boolean sleepMode;
    private volatile long sleepUntil;
    private volatile long idcConfigTime;
    private volatile long timestamp;

    /** Writes values into the runtime table by numeric id. */
    public static final class DbHelper {
        public void writePlain(SQLiteDatabase database, int id, String value) {
            ContentValues values = new ContentValues();
            values.put("id", id);
            values.put("value", value);
            database.replace("runtime", null, values);
        }

        public void writeEncrypted(SQLiteDatabase database, int id, byte[] value) {
            ContentValues values = new ContentValues();
            values.put("id", id);
            values.put("value", value);
            database.replace("runtime", null, values);
        }
    }

    public static ConnectionManager getInstance() {
        return INSTANCE;
    }

    public static DbHelper getDbHelper() {
        return DB_HELPER;
    }

    void initTables(SQLiteDatabase database) {
        database.execSQL("CREATE TABLE IF NOT EXISTS runtime (id INTEGER PRIMARY KEY, value)");
    }

    byte[] encrypt(String value) {
        return Crypto.encrypt(String.valueOf(value).getBytes(StandardCharsets.UTF_8), PushConstants.KEY);
    }

    public void saveVersion(String version) {
        PushConstants.lastVersion = version;
        ThreadPool.getInstance().submit(new WriteVersionTask(this, version), false, true);
    }

    public void saveTimestamp(long time) {
        this.timestamp = time;
    }

    public void setSleepMode(boolean sleep) {
        this.sleepMode = sleep;
        ThreadPool.getInstance().submit(new WriteBoolFlagTask(this, sleep), false, true);
    }

    public void setSleepUntil(long time) {
        this.sleepUntil = time;
    }

    public void setIdcConfigTime(long time) {
        this.idcConfigTime = time;
    }
}
