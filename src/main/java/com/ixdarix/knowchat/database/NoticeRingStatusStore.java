/*
 * Stores Ring and Shake settings per member for the notice list, one row per MemberID.
 * getOrCreateRingStatus reads a member's settings and, when no row exists yet, inserts the
 * defaults of a fresh CallFlags. The three update methods only change existing rows, so they take
 * effect after that row has been created. Wherever a member ID is blank, the ID from PrefsCache is
 * used instead. All public methods are synchronized on the single shared instance.
 */
package com.ixdarix.knowchat.database;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.ixdarix.knowchat.common.manager.PrefsCache;
import com.ixdarix.knowchat.entity.CallFlags;
import com.ixdarix.knowchat.notice.NoticeDatabaseHelper;
import com.ixdarix.knowchat.utils.StringUtils;

import java.util.ArrayList;

/**
 * 消息列表 设置铃声提醒的数据库
 */
public class NoticeRingStatusStore extends BaseTollDatabase {

    private static final String databaseName = "RingStatus.db";
    private static final int databaseVersion = 1;
    /**
     * MemberID as primary key keeps each member's settings in a single row.
     */
    private static final String createTableSql = "CREATE TABLE IF NOT EXISTS NoticeRingStatus"
            + "(MemberID TEXT PRIMARY KEY NOT NULL,"
            + "Ring TEXT,Shake TEXT);";

    private NoticeDatabaseHelper dbHelper;

    private Context appContext;

    private static volatile NoticeRingStatusStore instance;

    private NoticeRingStatusStore(Context con) {
        appContext = con.getApplicationContext();
        this.dbHelper = new NoticeDatabaseHelper(appContext, this);
    }

    public static NoticeRingStatusStore getInstance(Context con) {
        if (instance == null) {
            synchronized (NoticeRingStatusStore.class) {
                if (instance == null) {
                    instance = new NoticeRingStatusStore(con.getApplicationContext());
                }
            }
        }
        return instance;
    }

    @Override
    public int getVersion() {
        return databaseVersion;
    }

    @Override
    public String getDatabaseName() {
        return databaseName;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        if (db != null) {
            db.execSQL(createTableSql);
        }
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

    }

    /**
     * Returns every stored row as CallFlags; any failure is ignored and the rows collected before
     * it are returned.
     */
    public synchronized ArrayList<CallFlags> loadAll() {
        ArrayList<CallFlags> list = new ArrayList<>();
        SQLiteDatabase db = null;
        Cursor cursor = null;
        try {
            db = dbHelper.getReadableDatabase();
            String updSql = "SELECT * FROM NoticeRingStatus;";
            cursor = db.rawQuery(updSql, null);
            while (cursor.moveToNext()) {
                String memberId = cursor.getString(cursor.getColumnIndex("MemberID"));
                String ring = cursor.getString(cursor.getColumnIndex("Ring"));
                String shake = cursor.getString(cursor.getColumnIndex("Shake"));
                CallFlags entity = new CallFlags(memberId, ring, shake);
                list.add(entity);
            }
        } catch (Exception e) {

        } finally {
            if (cursor != null) {
                cursor.close();
            }
            closeDatabase(db);
        }
        return list;
    }

    /**
     * A blank memberId falls back to the current member from PrefsCache before the lookup.
     */
    public synchronized CallFlags getOrCreateRingStatus(String memberId) {
        if (StringUtils.isBlank(memberId)) {
            memberId = PrefsCache.getMemberId();
        }

        // Starts from the defaults that CallFlags gives a bare member ID; these are returned
        // unchanged if the query throws.
        CallFlags entity = new CallFlags(memberId);
        String fetchSql = "SELECT * FROM NoticeRingStatus WHERE MemberID=?;";
        String[] bindArgs = new String[] { memberId };
        SQLiteDatabase db = null;
        Cursor cursor = null;
        try {
            // Writable rather than readable because the miss branch inserts a row.
            db = dbHelper.getWritableDatabase();

            cursor = db.rawQuery(fetchSql, bindArgs);
            if (cursor.moveToNext()) {
                String ring = cursor.getString(cursor.getColumnIndex("Ring"));
                String shake = cursor.getString(cursor.getColumnIndex("Shake"));
                entity = new CallFlags(memberId, ring, shake);
            } else {
                // Inserting the defaults on a miss gives the update methods a row to change;
                // value, mode and state map to MemberID, Ring and Shake.
                String insertSql = "INSERT INTO NoticeRingStatus(MemberID,Ring,Shake) VALUES(?,?,?);";
                String[] params = new String[] { entity.value, entity.mode, entity.state };
                db.execSQL(insertSql, params);
            }
        } catch (Exception e) {
        } finally {
            if (cursor != null) {
                cursor.close();
            }
            closeDatabase(db);
        }

        return entity;
    }

    public synchronized boolean updateRing(String memberId, String ring) {
        if (StringUtils.isBlank(memberId)) {
            memberId = PrefsCache.getMemberId();
        }

        String updSql = "UPDATE NoticeRingStatus SET Ring=? WHERE MemberID=?;";
        // An UPDATE with no matching row changes nothing, so this takes effect only once the
        // member's row exists, e.g. after getOrCreateRingStatus.
        return dbHelper.executeSql(updSql, new String[] { ring, memberId });
    }

    public synchronized boolean updateShake(String memberId, String shake) {
        if (StringUtils.isBlank(memberId)) {
            memberId = PrefsCache.getMemberId();
        }

        String updSql = "UPDATE NoticeRingStatus SET Shake=? WHERE MemberID=?;";
        return dbHelper.executeSql(updSql, new String[] { shake, memberId });
    }

    /**
     * A blank value on the passed entity is overwritten with the current member ID, so the
     * caller's object changes too; mode is written to Ring and state to Shake.
     */
    public synchronized boolean updateRingStatus(CallFlags entity) {
        if (StringUtils.isBlank(entity.value)) {
            entity.value = PrefsCache.getMemberId();
        }

        String updSql = "UPDATE NoticeRingStatus SET Ring=?,Shake=? WHERE MemberID=?;";
        return dbHelper.executeSql(updSql, new String[] { entity.mode, entity.state, entity.value });
    }

}
