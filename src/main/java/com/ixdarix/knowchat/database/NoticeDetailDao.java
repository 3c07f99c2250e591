/*
 * Keeps chat notices in one SQLite table, one row per NoticeID, through a single process-wide
 * instance. saveNoticeDetail AES-encrypts the body with CipherUtils and replaces any row with the
 * same ID. Each query that returns notices maps rows through cursorToNoticeDetail, which decrypts
 * the body and rewrites the icon address with DomainManager. Writes go through
 * dbHelper.executeSql, while reads open a readable database and close the cursor and database in
 * finally blocks. Send state and read flag are plain strings: send state uses values such as
 * "sending" and "failure", and the read flag uses '0' for unread and '1' for read.
 */
package com.ixdarix.knowchat.database;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.ixdarix.knowchat.notice.NoticeDatabaseHelper;
import com.ixdarix.knowchat.entity.notice.NoticeDetail;
import com.ixdarix.knowchat.utils.CipherUtils;
import com.ixdarix.knowchat.utils.DomainManager;
import com.ixdarix.knowchat.utils.StringUtils;

import java.util.ArrayList;

/**
 * 功能：消息详细列表 数据层代码
 */
public class NoticeDetailDao extends BaseTollDatabase {

    /* ----- 字段定义 ----- */

    private static final String dbName = "NoticeDetail.db";
    /**
     * NoticeID is the primary key, so REPLACE INTO overwrites a whole existing row. Sender,
     * Picker, NoticeTime, NoticeFlag, NoticeType, NoticeBody and IsOwnRead are NOT NULL, so a null
     * in any of them makes that write fail. NoticeTime is TEXT, so ORDER BY NoticeTime and
     * NoticeTime<? compare strings and rely on times that sort as text in time order, such as
     * digit stamps of equal length.
     */
    private static final String createTableSql = "CREATE TABLE IF NOT EXISTS NoticeDetail("
            + "NoticeID TEXT PRIMARY KEY NOT NULL,"
            + "Sender TEXT NOT NULL,"
            + "SenderNickName TEXT,"
            + "SenderIconImage TEXT,"
            + "Picker TEXT NOT NULL,"
            + "NoticeTime TEXT NOT NULL,"
            + "NoticeFlag TEXT NOT NULL,"
            + "NoticeType TEXT NOT NULL,"
            + "NoticeBody TEXT NOT NULL,"
            + "SendState TEXT,"
            + "IsOwnRead TEXT NOT NULL,"
            + "Money TEXT,"
            + "CallID TEXT"
            + ");";
    private static final int dbVersion = 1;

    /* ----- 工具字段 ----- */

    private static volatile NoticeDetailDao instance;

    private NoticeDatabaseHelper dbHelper;

    /* ----- 构造方法 ----- */

    private NoticeDetailDao(Context context) {
        dbHelper = new NoticeDatabaseHelper(context, this);
    }

    /**
     * Lazy double-checked singleton on the volatile field, keeping only the application context.
     */
    public static NoticeDetailDao getInstance(Context context) {
        if (instance == null) {
            synchronized (NoticeDetailDao.class) {
                if (instance == null) {
                    instance = new NoticeDetailDao(context.getApplicationContext());
                }
            }
        }
        return instance;
    }

    /* ----- 父类方法 ----- */

    @Override
    public String getDatabaseName() {
        return dbName;
    }

    @Override
    public int getVersion() {
        return dbVersion;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        if (db != null) {
            db.execSQL(createTableSql);
        }
    }

    /**
     * Empty at version 1; a schema change needs a higher dbVersion and steps here, since CREATE
     * TABLE IF NOT EXISTS keeps an existing table.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

    }

    /* ----- 功能方法 ----- */

    /**
     * 功能：保存一条通知
     */
    public synchronized boolean saveNoticeDetail(NoticeDetail notice) {
        // A null notice returns false without touching the database; otherwise the result is
        // whatever executeSql reports.
        if (notice != null) {
            String noticeBody = notice.getBodyXml();
            // If encryption throws, noticeBody still holds the plain XML from getBodyXml, and that
            // is what gets stored.
            try {noticeBody = CipherUtils.aesEncrypt(notice.getBodyXml(), "PLACEHOLDER_KEY_");} catch (Exception e) {e.printStackTrace();}
            String sql = "REPLACE INTO NoticeDetail(NoticeID,Sender,SenderNickName,SenderIconImage,"
                    + "Picker,NoticeTime,NoticeFlag,NoticeType,NoticeBody,SendState,IsOwnRead,"
                    + "Money,CallID)" + " VALUES(?,?,?,?,?,?,?,?,?,?,?,?,?);";
            // Values fill the column list by position, so box is stored as SendState, boxCode as
            // IsOwnRead and credit as Money.
            String[] args = new String[]{
                    notice.noticeId, notice.sender, notice.senderNickName, notice.senderIconImage,
                    notice.picker, notice.noticeTime, notice.noticeFlag, notice.noticeType, noticeBody,
                    notice.box, notice.boxCode, notice.credit, notice.callId
            };
            return dbHelper.executeSql(sql, args);
        } else {
            return false;
        }
    }

    /**
     * 功能：根据通知ID删除通知
     */
    public synchronized boolean deleteById(String noticeId) {
        // A blank id returns false before any SQL runs.
        if (!StringUtils.isBlank(noticeId)) {
            String sql = "DELETE FROM NoticeDetail WHERE NoticeID=?;";
            String[] args = new String[]{noticeId};
            return dbHelper.executeSql(sql, args);
        } else {
            return false;
        }
    }

    /**
     * 功能：根据发件人或者收件人删除通知
     */
    public synchronized boolean deleteBySenderOrPicker(String otherId) {
        // Removes the whole conversation with otherId: the notices they sent and the notices
        // addressed to them.
        if (!StringUtils.isBlank(otherId)) {
            String sql = "DELETE FROM NoticeDetail WHERE Sender=? OR Picker=?;";
            String[] args = new String[]{otherId, otherId};
            return dbHelper.executeSql(sql, args);
        } else {
            return false;
        }
    }

    /**
     * 功能：删除所有的通知
     */
    public synchronized boolean deleteAll() {
        String sql = "DELETE FROM NoticeDetail;";
        String[] args = new String[]{};
        return dbHelper.executeSql(sql, args);
    }

    /**
     * 功能：将所有发送中的状态设置为发送失败
     */
    public synchronized void resetSendingState() {
        // Changes every row still marked "sending" to "failure", so no notice stays pending; rows
        // in any other state are untouched.
        String sql = "UPDATE NoticeDetail SET SendState=? WHERE SendState=?;";
        String[] args = new String[]{"failure", "sending"};
        dbHelper.executeSql(sql, args);
    }

    /**
     * 功能：更新指定消息的时间和状态
     */
    public synchronized void updateTimeAndState(String noticeId, String time, String state) {
        String sql = "UPDATE NoticeDetail SET NoticeTime=?,SendState=? WHERE NoticeID=?;";
        // noticeId comes last because it fills the WHERE placeholder after the two SET values; an
        // unknown id changes nothing.
        String[] args = new String[]{time, state, noticeId};
        dbHelper.executeSql(sql, args);
    }

    /**
     * 功能：更新已读状态
     */
    public synchronized void markOwnRead(String id, String isOwnRead) {
        // getUnreadNotices and markAllRead compare against '0', so a value other than '0' or '1'
        // drops the row from both.
        String sql = "UPDATE NoticeDetail SET IsOwnRead=? WHERE NoticeID=?;";
        String[] args = new String[]{isOwnRead, id};
        dbHelper.executeSql(sql, args);
    }

    /**
     * 功能：检测指定的通知是否存在
     */
    public synchronized boolean hasNotice(String noticeId) {
        if (!StringUtils.isBlank(noticeId)) {
            String sql = "SELECT COUNT(*) FROM NoticeDetail WHERE NoticeID=?;";
            String[] args = new String[]{noticeId};
            SQLiteDatabase database = null;
            Cursor cursor = null;
            try {
                database = dbHelper.getReadableDatabase();
                cursor = database.rawQuery(sql, args);
                // COUNT(*) always yields one row, so the result is true exactly when that count is
                // above zero. An exception ends in false after finally closes the cursor and
                // database.
                return cursor != null && cursor.moveToNext() && cursor.getInt(0) > 0;
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                if (cursor != null) cursor.close();
                closeDatabase(database);
            }
        }
        return false;
    }

    /**
     * 功能：根据通知ID查询通知
     */
    public synchronized NoticeDetail findById(String noticeId) {
        if (!StringUtils.isBlank(noticeId)) {
            String sql = "SELECT * FROM NoticeDetail WHERE NoticeID=?;";
            String[] args = new String[]{noticeId};
            SQLiteDatabase database = null;
            Cursor cursor = null;
            try {
                database = dbHelper.getReadableDatabase();
                cursor = database.rawQuery(sql, args);
                // NoticeID is the primary key, so there is at most one row. The result is null
                // when the id is blank, absent, or the query throws.
                if (cursor != null && cursor.moveToNext()) {
                    return cursorToNoticeDetail(cursor);
                }
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                if (cursor != null) cursor.close();
                closeDatabase(database);
            }
        }
        return null;
    }

    /**
     * 功能：根据类型查询最新的一条数据
     */
    public synchronized NoticeDetail findLatestByType(String noticeType) {
        if (!StringUtils.isBlank(noticeType)) {
            // "limit 0,1" means offset 0 and one row, so this is the newest notice of the type by
            // NoticeTime string order. The result is null when none exists, the type is blank, or
            // the query throws.
            String sql = "SELECT * FROM NoticeDetail WHERE NoticeType=? ORDER BY NoticeTime DESC limit 0,1;";
            String[] args = new String[]{noticeType};
            SQLiteDatabase database = null;
            Cursor cursor = null;
            try {
                database = dbHelper.getReadableDatabase();
                cursor = database.rawQuery(sql, args);
                if (cursor != null && cursor.moveToNext()) {
                    return cursorToNoticeDetail(cursor);
                }
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                if (cursor != null) cursor.close();
                closeDatabase(database);
            }
        }
        return null;
    }

    /**
     * 功能：分页获取指定用户的通知列表
     */
    public synchronized ArrayList<NoticeDetail> getSenderNotices(String time, int limitWithoutTime, int limitWithTime, String userId) {
        // Pages backwards through notices whose Sender is userId. A blank time returns the newest
        // limitWithoutTime rows. A later call passes the oldest NoticeTime already shown and gets
        // up to limitWithTime strictly older rows; for example, limits 20 and 10 give 20 rows and
        // then 10 more per call. Notices addressed to userId are not included.
        if (StringUtils.isBlank(userId)) {
            return new ArrayList<>();
        }
        String sql;
        String[] args;
        if (StringUtils.isBlank(time)) {
            sql = "SELECT * FROM NoticeDetail WHERE Sender=? ORDER BY NoticeTime DESC limit 0,?;";
            args = new String[]{userId, limitWithoutTime + ""};
        } else {
            sql = "SELECT * FROM NoticeDetail WHERE Sender=? AND NoticeTime<? ORDER BY NoticeTime DESC limit 0,?;";
            args = new String[]{userId, time, limitWithTime + ""};
        }
        return queryList(sql, args);
    }

    /**
     * 功能：获取和指定用户的通知列表
     */
    public synchronized ArrayList<NoticeDetail> getUserNotices(String userId, String time, int limit) {
        // Same backward paging as getSenderNotices, but over both directions of the conversation
        // and with one limit for every page; a blank time starts from the newest.
        if (StringUtils.isBlank(userId)) {
            return new ArrayList<>();
        }
        String sql;
        String[] args;
        if (StringUtils.isBlank(time)) {
            sql = "SELECT * FROM NoticeDetail WHERE (Sender=? OR Picker=?) ORDER BY NoticeTime DESC limit 0,?;";
            args = new String[]{userId, userId, limit + ""};
        } else {
            sql = "SELECT * FROM NoticeDetail WHERE (Sender=? OR Picker=?) AND NoticeTime<? ORDER BY NoticeTime DESC limit 0,?;";
            args = new String[]{userId, userId, time, limit + ""};
        }
        return queryList(sql, args);
    }

    /**
     * 功能：获取近期的通知列表
     */
    public synchronized ArrayList<NoticeDetail> getRecentNotices(String userId) {
        if (StringUtils.isBlank(userId)) {
            return new ArrayList<>();
        }
        // Returns the two newest notices exchanged with userId, in either direction.
        String sql = "SELECT * FROM NoticeDetail WHERE (Sender=? OR Picker=?) ORDER BY NoticeTime DESC limit 0,2;";
        String[] args = new String[]{userId, userId};
        return queryList(sql, args);
    }

    /**
     * 功能：获取和指定用户的未读通知列表
     */
    public synchronized ArrayList<NoticeDetail> getUnreadNotices(String userId, int limit) {
        if (StringUtils.isBlank(userId)) {
            return new ArrayList<>();
        }
        String sql;
        String[] args;
        // A positive limit caps the result. Zero or a negative value returns every unread notice
        // sent by userId, newest first.
        if (limit > 0) {
            sql = "SELECT * FROM NoticeDetail WHERE Sender=? AND IsOwnRead = '0' ORDER BY NoticeTime DESC limit ?;";
            args = new String[]{userId, limit + ""};
        } else {
            sql = "SELECT * FROM NoticeDetail WHERE Sender=? AND IsOwnRead = '0' ORDER BY NoticeTime DESC;";
            args = new String[]{userId};
        }
        return queryList(sql, args);
    }

    /**
     * 功能：标记一个联系人的消息列表全部为已读
     */
    public synchronized void markAllRead(String userId) {
        if (StringUtils.isNotEmpty(userId)) {
            // Only rows from userId that are still '0' change, so notices addressed to userId keep
            // their flag.
            String sql = "UPDATE NoticeDetail SET IsOwnRead='1' WHERE Sender=? And IsOwnRead='0';";
            String[] args = new String[]{userId};
            dbHelper.executeSql(sql, args);
        }
    }

    /* ----- 私有方法 ----- */

    private ArrayList<NoticeDetail> queryList(String sql, String[] args) {
        // Shared by the list queries. On an exception it logs and returns the rows read so far,
        // possibly none but never null, after finally closes the cursor and database.
        ArrayList<NoticeDetail> list = new ArrayList<>();
        SQLiteDatabase database = null;
        Cursor cursor = null;
        try {
            database = dbHelper.getReadableDatabase();
            cursor = database.rawQuery(sql, args);
            while (cursor != null && cursor.moveToNext()) {
                list.add(cursorToNoticeDetail(cursor));
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) cursor.close();
            closeDatabase(database);
        }
        return list;
    }

    private NoticeDetail cursorToNoticeDetail(Cursor cursor) {
        NoticeDetail notice = new NoticeDetail();
        // Columns are looked up by name, so this mapping does not depend on the column order in
        // createTableSql.
        notice.noticeId = cursor.getString(cursor.getColumnIndex("NoticeID"));
        notice.sender = cursor.getString(cursor.getColumnIndex("Sender"));
        notice.senderNickName = cursor.getString(cursor.getColumnIndex("SenderNickName"));
        String senderIcon = cursor.getString(cursor.getColumnIndex("SenderIconImage"));
        // The stored icon address passes through DomainManager.replaceDomain first, so the value
        // read back can differ from the one saved.
        senderIcon = DomainManager.getInstance().replaceDomain(senderIcon);
        notice.senderIconImage = senderIcon;
        notice.picker = cursor.getString(cursor.getColumnIndex("Picker"));
        notice.noticeTime = cursor.getString(cursor.getColumnIndex("NoticeTime"));
        notice.noticeFlag = cursor.getString(cursor.getColumnIndex("NoticeFlag"));
        notice.noticeType = cursor.getString(cursor.getColumnIndex("NoticeType"));
        String noticeBody = cursor.getString(cursor.getColumnIndex("NoticeBody"));
        // Decrypts with the same CipherUtils key as saveNoticeDetail. If decryption throws,
        // noticeBody keeps the raw stored text, which also covers a body saved unencrypted after
        // an encryption failure.
        try {noticeBody = CipherUtils.aesDecrypt(cursor.getString(cursor.getColumnIndex("NoticeBody")), "PLACEHOLDER_KEY_");} catch (Exception e) {e.printStackTrace();}
        notice.setBodyXml(noticeBody);
        // Reverses the save mapping: SendState goes back to box, IsOwnRead to boxCode and Money to
        // credit.
        notice.box = cursor.getString(cursor.getColumnIndex("SendState"));
        notice.boxCode = cursor.getString(cursor.getColumnIndex("IsOwnRead"));
        notice.credit = cursor.getString(cursor.getColumnIndex("Money"));
        notice.callId = cursor.getString(cursor.getColumnIndex("CallID"));
        return notice;
    }

}
