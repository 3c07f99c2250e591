package com.ixdarix.knowchat.database;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.ixdarix.knowchat.entity.notice.NoticeItem;
import com.ixdarix.knowchat.notice.NoticeDatabaseHelper;
import com.ixdarix.knowchat.utils.DateTextUtils;
import com.ixdarix.knowchat.utils.DomainManager;
import com.ixdarix.knowchat.utils.NumberUtils;
import com.ixdarix.knowchat.utils.StringUtils;

import java.util.ArrayList;

/**
 * 消息列表的数据库
 */
public class NoticeMainStore extends BaseTollDatabase {

    private static final String databaseName = "NoticeMain.db";
    /**
     * Bumping this version runs onUpgrade, which is empty, so schema changes need code there too.
     */
    private static final int databaseVersion = 1;

    /**
     * MemberID is the primary key, so there is at most one row per peer, holding that peer's
     * newest notice and unread count.
     */
    private static final String createTableSql = "CREATE TABLE IF NOT EXISTS NoticeMain"
            + "(MemberID TEXT PRIMARY KEY NOT NULL,"
            + "IconImage TEXT NOT NULL,"
            + "NickName TEXT NOT NULL,"
            + "NoticeID TEXT NOT NULL,"
            + "NoticeTime TEXT NOT NULL,"
            + "NoticeRemark TEXT NOT NULL,"
            + "SendState TEXT NOT NULL,"
            + "UnreadCount TEXT NOT NULL);";

    private NoticeDatabaseHelper dbHelper;

    private static volatile NoticeMainStore instance;

    private NoticeMainStore(Context con) {
        this.dbHelper = new NoticeDatabaseHelper(con, this);
    }

    public static NoticeMainStore getInstance(Context con) {
        if (instance == null) {
            synchronized (NoticeMainStore.class) {
                if (instance == null) {
                    instance = new NoticeMainStore(con.getApplicationContext());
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
     * 读取本地的 消息主界面数据
     */
    public synchronized ArrayList<NoticeItem> loadNotices() {
        ArrayList<NoticeItem> mainNoticesList = new ArrayList<>();
        SQLiteDatabase db = null;
        Cursor cursor = null;
        try {
            db = dbHelper.getReadableDatabase();
            // Newest conversation first, ordered by the NoticeTime text.
            String fetchSql = "SELECT * FROM NoticeMain ORDER BY NoticeTime DESC;";
            cursor = db.rawQuery(fetchSql, null);
            if (cursor != null) {
                while (cursor.moveToNext()) {
                    NoticeItem notice = new NoticeItem();
                    notice.peer = cursor.getString(cursor.getColumnIndex("MemberID"));
                    String icon = cursor.getString(cursor.getColumnIndex("IconImage"));
                    icon = DomainManager.getInstance().replaceDomain(icon);
                    notice.peerIcon = icon;
                    notice.peerNickName = cursor.getString(cursor.getColumnIndex("NickName"));
                    notice.noticeId = cursor.getString(cursor.getColumnIndex("NoticeID"));
                    notice.time = cursor.getString(cursor.getColumnIndex("NoticeTime"));
                    notice.content = cursor.getString(cursor.getColumnIndex("NoticeRemark"));
                    notice.status = cursor.getString(cursor.getColumnIndex("SendState"));
                    // The direction field carries the unread count for this store. Every write
                    // path stores it in UnreadCount.
                    notice.direction = cursor.getString(cursor.getColumnIndex("UnreadCount"));// 未读
                    mainNoticesList.add(notice);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) cursor.close();
            closeDatabase(db);
        }

        return mainNoticesList;
    }

    /**
     * 将对方的未读计数清零
     * @param memberId 对方 Id
     */
    public synchronized boolean markAsRead(String memberId) {
        // Blank ids are rejected before any database access.
        if (StringUtils.isBlank(memberId)) {
            return false;
        }
        String fetchSql = "SELECT NoticeID FROM NoticeMain WHERE MemberID=?";
        SQLiteDatabase db = null;
        Cursor cursor = null;
        try {
            db = dbHelper.getWritableDatabase();
            cursor = db.rawQuery(fetchSql, new String[] { memberId });
            if (cursor != null) {
                // Only clears the count if a row exists. A missing peer still returns true; only
                // an exception returns false.
                if (cursor.moveToNext()) {
                    updateUnreadCount(db, "0", memberId);
                }
            }
        } catch (Exception e) {
            return false;
        } finally {
            if (cursor != null) cursor.close();
            closeDatabase(db);
        }

        return true;
    }

    /**
     * 读取未读数总和
     */
    public synchronized int getTotalUnreadCount() {
        int unreadCount = 0;
        SQLiteDatabase db = null;
        Cursor cursor = null;
        try {
            db = dbHelper.getWritableDatabase();
            // SUM converts the TEXT counts to numbers. On an empty table it yields NULL rather
            // than a row of 0.
            String querySql = "SELECT SUM(UnreadCount) FROM NoticeMain;";
            cursor = db.rawQuery(querySql, null);
            if (cursor != null && cursor.moveToNext()) {
                unreadCount = cursor.getInt(0);
            }
        } catch (Exception e) {

        } finally {
            if (cursor != null) cursor.close();
            closeDatabase(db);
        }

        return unreadCount;
    }

    /**
     * 删除消息
     */
    public synchronized boolean removeNotice(String memberId) {
        if (StringUtils.isBlank(memberId)) {
            return false;
        }
        String delSql = "DELETE FROM NoticeMain WHERE MemberID=?;";
        return dbHelper.executeSql(delSql, new String[] { memberId });
    }

    /**
     * 清空消息
     */
    public synchronized boolean clearNotices() {
        String delSql = "DELETE FROM NoticeMain;";
        // An empty argument array, because the statement has no placeholders.
        return dbHelper.executeSql(delSql, new String[] {});
    }

    /**
     * 更新消息状态
     * 
     * @param memberId 对方Id
     * @param noticeId 消息ID
     * @param noticeTime 消息时间
     * @param summary 消息摘要
     * @param sendState 发送状态
     */
    public synchronized boolean updateNoticeState(String memberId,
            String noticeId, String noticeTime, String summary, String sendState) {

        // UnreadCount is left as stored, and a peer without a row is not created.
        String sql = "UPDATE NoticeMain SET NoticeID=?,NoticeTime=?,NoticeRemark=?,SendState=? WHERE MemberID=?;";
        String[] bindArgs = new String[] { noticeId, noticeTime, summary, sendState, memberId };
        return dbHelper.executeSql(sql, bindArgs);
    }

    /**
     * 发送中状态的直接刷新为 失败状态
     */
    public synchronized boolean resetFailedSends() {
        // Every row still marked "sending" becomes "failure", for all peers at once.
        String updSql = "UPDATE NoticeMain SET SendState=? WHERE SendState=?;";
        String[] args = new String[] {"failure","sending"};
        return dbHelper.executeSql(updSql, args);
    }

    /**
     * 更新 当前消息，并累加未读条数
     */
    public synchronized boolean saveNotice(NoticeItem notice) {
        if (notice == null || StringUtils.isBlank(notice.peer)) {
            return false;
        }

        String fetchSql = "SELECT NoticeID,NoticeTime,UnreadCount FROM NoticeMain WHERE MemberID=?";
        SQLiteDatabase db = null;
        Cursor cursor = null;
        try {
            db = dbHelper.getWritableDatabase();
            // 查询同一对聊天对象的NoticeID和NoticeTime
            cursor = db.rawQuery(fetchSql, new String[] { notice.peer });
            if (cursor != null && cursor.moveToNext()) {
                String newestNoticeID = cursor.getString(cursor.getColumnIndex("NoticeID"));
                String noticeTime = cursor.getString(cursor.getColumnIndex("NoticeTime"));
                String lastUnreadCount = cursor.getString(cursor.getColumnIndex("UnreadCount"));
                // Counts are summed. For example, stored "2" plus incoming "1" writes "3" through
                // either branch below.
                int lastUnreadCount0 = NumberUtils.toInt(lastUnreadCount);
                int currUnreadCount = NumberUtils.toInt(notice.direction);
                notice.direction = "" + (lastUnreadCount0 + currUnreadCount);

                // 假如NoticeID不同且消息时间早的时候，则不覆盖本地，而只更新未读条数
                if (!notice.noticeId.equals(newestNoticeID)
                        && DateTextUtils.compareDateStrings(notice.time, noticeTime) < 0) {
                    updateUnreadCount(db, notice.direction, notice.peer);
                } else {
                    replaceNotice(db, notice);
                }
            } else {
                // A first notice for this peer is inserted with its own count unchanged.
                insertNotice(db, notice);
            }
        } catch (Exception e) {
            // Any failure, including a null noticeId, returns false; nothing tells which statement
            // failed.
            return false;
        } finally {
            if (cursor != null) cursor.close();
            closeDatabase(db);
        }

        return true;
    }

    /**
     * 更新 当前消息，NoticeID不同且时间较早的消息不覆盖本地
     */
    public synchronized boolean saveNoticeIfNewer(NoticeItem notice) {
        if (notice == null || StringUtils.isBlank(notice.peer)) {
            return false;
        }

        String fetchSql = "SELECT NoticeID,NoticeTime FROM NoticeMain WHERE MemberID=?";
        SQLiteDatabase db = null;
        Cursor cursor = null;
        try {
            db = dbHelper.getWritableDatabase();
            // 查询同一对聊天对象的NoticeID和NoticeTime
            cursor = db.rawQuery(fetchSql, new String[] { notice.peer });
            if (cursor != null && cursor.moveToNext()) {
                String newestNoticeID = cursor.getString(cursor.getColumnIndex("NoticeID"));
                String noticeTime = cursor.getString(cursor.getColumnIndex("NoticeTime"));
                // noticeId must be non-null here, or the resulting exception makes the method
                // return false.
                if (notice.noticeId.equals(newestNoticeID)
                        || DateTextUtils.compareDateStrings(notice.time, noticeTime) >= 0) {
                    replaceNotice(db, notice);
                }
            } else {
                insertNotice(db, notice);
            }
        } catch (Exception e) {
            return false;
        } finally {
            if (cursor != null) cursor.close();
            closeDatabase(db);
        }

        return true;
    }

    private void updateUnreadCount(SQLiteDatabase db, String count, String remoteId) {
        String sql = "UPDATE NoticeMain SET UnreadCount=? WHERE MemberID=?;";
        String[] bindArgs = new String[] { count, remoteId };
        db.execSQL(sql, bindArgs);
    }

    private void replaceNotice(SQLiteDatabase db, NoticeItem notice) {
        // REPLACE deletes and reinserts the row keyed by MemberID, so every column is taken from
        // the incoming notice.
        String sql = "REPLACE INTO NoticeMain(MemberID,IconImage,NickName,NoticeID,NoticeTime,NoticeRemark,SendState,UnreadCount) VALUES(?,?,?,?,?,?,?,?);";
        String[] bindArgs = new String[] { notice.peer, notice.peerIcon,
                notice.peerNickName, notice.noticeId, notice.time,
                notice.content, notice.status, notice.direction };
        db.execSQL(sql, bindArgs);
    }

    private void insertNotice(SQLiteDatabase db, NoticeItem notice) {
        // Used only when no row exists for the peer; a duplicate MemberID throws and the caller
        // returns false.
        String sql = "INSERT INTO NoticeMain(MemberID,IconImage,NickName,NoticeID,NoticeTime,NoticeRemark,SendState,UnreadCount) VALUES(?,?,?,?,?,?,?,?);";
        String[] bindArgs = new String[] { notice.peer, notice.peerIcon,
                notice.peerNickName, notice.noticeId, notice.time,
                notice.content, notice.status, notice.direction };
        db.execSQL(sql, bindArgs);
    }

}
