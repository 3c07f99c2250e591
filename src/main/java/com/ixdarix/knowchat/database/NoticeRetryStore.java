/*
 * Tracks notices whose sending failed, one row per notice ID with a retry count and the time it
 * was added. saveNotice records a notice with count 0 and incrementRetryNum raises that count by
 * one. removeNotice drops the row, and loadPendingNotices returns the rows still under three,
 * oldest AddTime first. Every method is synchronized on the one shared instance, and the writes go
 * through the helper's executeSql.
 */
package com.ixdarix.knowchat.database;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.ixdarix.knowchat.entity.notice.NoticeTag;
import com.ixdarix.knowchat.notice.NoticeDatabaseHelper;
import com.ixdarix.knowchat.utils.DateTextUtils;

import java.util.ArrayList;

/** 
 * 记录网络发生错误，消息未发送成功的记录表
 */
public class NoticeRetryStore extends BaseTollDatabase {

    private static final String databaseName = "NoticeIDTemp.db";
    private static final int databaseVersion = 1;

    /**
     * NoticeID is the primary key, so each notice has at most one row; RetryNum and AddTime are
     * stored as text.
     */
    private static final String createTableSql = "CREATE TABLE IF NOT EXISTS NoticeIDTemp" +
            "(NoticeID TEXT PRIMARY KEY NOT NULL," +
            "RetryNum TEXT NOT NULL," +
            "AddTime TEXT NOT NULL);";

    private NoticeDatabaseHelper dbHelper;
    
    private static volatile NoticeRetryStore instance;
    
    private NoticeRetryStore(Context con){
        this.dbHelper = new NoticeDatabaseHelper(con, this);
    }
    
    public static NoticeRetryStore getInstance(Context con){
        if (instance == null) {
            synchronized (NoticeRetryStore.class) {
                if (instance == null) {
                    instance = new NoticeRetryStore(con.getApplicationContext());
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
        if(db != null){
            db.execSQL(createTableSql);
        }
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

    }
    
    /**
     * 保存noticeId, retryNum, 添加时间
     */
    public synchronized boolean saveNotice(String noticeId){
        // REPLACE deletes any existing row with the same NoticeID before inserting, so saving a
        // notice again resets its count to "0" and its AddTime to now.
        String retryUpdateSql = "REPLACE INTO NoticeIDTemp(NoticeID,RetryNum,AddTime) VALUES(?,?,?);";
        String[] bindArgs = new String[]{
                noticeId, 
                "0", //默认是0 
                DateTextUtils.currentTimeString()};
        return dbHelper.executeSql(retryUpdateSql, bindArgs);
    }
    
    /**
     * 删除 NoticeID, 记录
     */
    public synchronized boolean removeNotice(String noticeId){
        String updSql = "DELETE FROM NoticeIDTemp WHERE NoticeID=?;";
        return dbHelper.executeSql(updSql, new String[]{noticeId});
    }
    
    /**
     * 更新noticeId 发送次数加1
     */
    public synchronized boolean incrementRetryNum(String noticeId){
        // SQLite converts the text count to a number for the addition, e.g. "0" becomes 1; an
        // unknown ID changes no row.
        String updSql = "UPDATE NoticeIDTemp SET RetryNum=RetryNum+1 WHERE NoticeID=?;";
        return dbHelper.executeSql(updSql, new String[]{noticeId});
    }
    
    /**
     * 读取待发送的
     */
    public synchronized ArrayList<NoticeTag> loadPendingNotices() {
        // Bound as text and compared with the text RetryNum column; a notice incremented three
        // times from "0" holds "3", fails "3" < "3", and is no longer returned.
        String[] selectionArgs = new String[] { "3" }; // 重发3次未发送的消息
        ArrayList<NoticeTag> list = new ArrayList<>();
        SQLiteDatabase db = null;
        Cursor cursor = null;
        try {
            db = dbHelper.getReadableDatabase();
            // AddTime is sorted as text, so the order follows the string format that
            // DateTextUtils.currentTimeString produces.
            String query = "SELECT * FROM NoticeIDTemp WHERE RetryNum<? ORDER BY AddTime ASC;";
            cursor = db.rawQuery(query, selectionArgs);
            while (cursor.moveToNext()) {
                String noticeId = cursor.getString(cursor.getColumnIndex("NoticeID"));
                String retryNum = cursor.getString(cursor.getColumnIndex("RetryNum"));
                String addTime = cursor.getString(cursor.getColumnIndex("AddTime"));
                list.add(new NoticeTag(noticeId, retryNum, addTime));
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
            closeDatabase(db);
        }

        return list;
    }
}
