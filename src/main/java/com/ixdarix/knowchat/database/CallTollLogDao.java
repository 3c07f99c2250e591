/*
 * Stores billing records for tripartite calls in one SQLite table in its own database file,
 * reached through a single process-wide instance. A call's row is created by insert and then
 * filled in stage by stage. updateCallStart, updateCharge and updateCallTerm each rewrite only
 * their own columns, matched by callID. queryCallTolls reads back rows with a positive charge,
 * deleteCallToll removes one call or all uncharged rows, and getTotalDialerCharge sums the charges
 * of rows whose role is Dialer. Every data method is synchronized on the instance and opens a
 * database from dbHelper for its own statement.
 */
package com.ixdarix.knowchat.database;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import com.zalravan.tripartite.CallTollLog;
import com.ixdarix.knowchat.notice.NoticeDatabaseHelper;
import com.ixdarix.knowchat.location.LocationConfig;

import java.util.ArrayList;
import java.util.List;

/**
 * 功能：通话收费记录 数据层代码
 */
public class CallTollLogDao extends BaseTollDatabase {

    /* ----- 字段定义 ----- */

    private static final String dbName = "TripartiteCallTollLog.db";
    /**
     * All eleven columns are TEXT, including times and money, and callID is the primary key, so a
     * second insert with the same callID is rejected. This column order is what insert's
     * positional VALUES list and queryCallTolls's index-based reads depend on.
     */
    private static final String createTableSql = "CREATE TABLE IF NOT EXISTS  TripartiteCallToll (" +
            "callID text primary key  not null," +
            "role text, " +
            "dialer text, " +
            "picker text," +
            "callInitTime text," +
            "callTermTime text," +
            "chargeInitTime text," +
            "chargeTermTime text," +
            "chargeTime text," +
            "chargeMoney text," +
            "callState text)";
    private static final int dbVersion = 1;

    /* ----- 工具字段 ----- */

    private static volatile CallTollLogDao instance;

    /**
     * The helper is built with this DAO as its BaseTollDatabase, whose name, version and
     * onCreate/onUpgrade overrides are supplied below.
     */
    private NoticeDatabaseHelper dbHelper;

    /* ----- 构造方法 ----- */

    private CallTollLogDao(Context context) {
        dbHelper = new NoticeDatabaseHelper(context, this);
    }

    /**
     * Double-checked locking on the volatile field: the outer check skips the lock once the
     * instance exists, and the inner check stops two threads that both saw null from creating two
     * DAOs. Only the application context is kept, so the singleton holds no reference to a
     * short-lived caller context.
     */
    public static CallTollLogDao getInstance(Context context) {
        if (instance == null) {
            synchronized (NoticeMainStore.class) {
                if (instance == null) {
                    instance = new CallTollLogDao(context.getApplicationContext());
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
     * The schema is at version 1 and this body is empty. Any change to createTableSql needs
     * dbVersion raised and migration steps here, because CREATE TABLE IF NOT EXISTS leaves an
     * existing table as it is.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

    }

    /* ----- 功能方法 ----- */

    public synchronized void insert(CallTollLog callTollLog) {
        // Writes all eleven fields by position in table column order. Any exception is caught and
        // ignored, such as the primary-key conflict when callID already exists, so a duplicate
        // insert leaves the existing row unchanged.
        try {
            SQLiteDatabase database = dbHelper.getWritableDatabase();
            database.execSQL("insert into TripartiteCallToll values (?,?,?,?,?,?,?,?,?,?,?)", new Object[]{
                    callTollLog.callID, callTollLog.role, callTollLog.dialer, callTollLog.picker,
                    callTollLog.callInitTime, callTollLog.callTermTime, callTollLog.chargeInitTime,
                    callTollLog.chargeTermTime, callTollLog.chargeTime, callTollLog.chargeMoney,
                    callTollLog.callState
            });
            database.close();
        } catch (Exception e) {

        }
    }

    /**
     * Does nothing when callID is null or empty. SQLite matches column names without regard to
     * case, so CallInitTime, CallState and Picker reach callInitTime, callState and picker. If no
     * row has this callID, the update changes zero rows and raises no error.
     */
    public synchronized void updateCallStart(CallTollLog callTollLog) {
        if (!TextUtils.isEmpty(callTollLog.callID)) {
            SQLiteDatabase database = dbHelper.getWritableDatabase();
            database.execSQL("update TripartiteCallToll set CallInitTime = ?,CallState = ?,Picker=? where CallID = ?", new Object[]{
                    callTollLog.callInitTime, callTollLog.callState, callTollLog.picker, callTollLog.callID
            });
            database.close();
        }
    }

    /**
     * Billing stage: sets charge start and end, duration, amount and state. Role, dialer and the
     * call times keep their stored values.
     */
    public synchronized void updateCharge(CallTollLog callTollLog) {
        if (!TextUtils.isEmpty(callTollLog.callID)) {
            SQLiteDatabase database = dbHelper.getWritableDatabase();
            database.execSQL("update TripartiteCallToll set ChargeInitTime = ?,ChargeTermTime = ?,ChargeTime = ?,ChargeMoney = ?,CallState = ? where CallID = ?", new Object[]{
                    callTollLog.chargeInitTime, callTollLog.chargeTermTime, callTollLog.chargeTime, callTollLog.chargeMoney, callTollLog.callState, callTollLog.callID
            });
            database.close();
        }
    }

    /**
     * Final stage: sets only the end time and state, with the same empty-callID and missing-row
     * behaviour as updateCallStart.
     */
    public synchronized void updateCallTerm(CallTollLog callTollLog) {
        if (!TextUtils.isEmpty(callTollLog.callID)) {
            SQLiteDatabase database = dbHelper.getWritableDatabase();
            database.execSQL("update TripartiteCallToll set CallTermTime = ?,CallState = ? where CallID = ?", new Object[]{
                    callTollLog.callTermTime, callTollLog.callState, callTollLog.callID
            });
            database.close();
        }
    }

    /**
     * 功能：查询有收费的通话记录；callId 为空时查询全部
     */
    public synchronized List<CallTollLog> queryCallTolls(String callId) {
        SQLiteDatabase database = dbHelper.getReadableDatabase();
        // With no callId, this lists every row with a positive charge except the one whose CallID
        // equals LocationConfig.locationLog. With a callId, the bound query returns at most that
        // one row, and the locationLog exclusion does not apply.
        String sql = "select * from TripartiteCallToll where ChargeMoney > 0 and CallID != '" + LocationConfig.locationLog + "'";
        String[] args = null;
        if (!TextUtils.isEmpty(callId)) {
            sql = "select * from TripartiteCallToll where CallID = ? and  ChargeMoney > 0";
            args = new String[]{callId};
        }
        Cursor cursor = database.rawQuery(sql, args);
        List<CallTollLog> callTolls = new ArrayList<>();
        while (cursor != null && cursor.moveToNext()) {
            CallTollLog callTollLog = new CallTollLog();
            // Columns are read by index, so positions 0 to 10 must match the column order in
            // createTableSql.
            callTollLog.callID = cursor.getString(0);
            callTollLog.role = cursor.getString(1);
            callTollLog.dialer = cursor.getString(2);
            callTollLog.picker = cursor.getString(3);
            callTollLog.callInitTime = cursor.getString(4);
            callTollLog.callTermTime = cursor.getString(5);
            callTollLog.chargeInitTime = cursor.getString(6);
            callTollLog.chargeTermTime = cursor.getString(7);
            callTollLog.chargeTime = cursor.getString(8);
            callTollLog.chargeMoney = cursor.getString(9);
            callTollLog.callState = cursor.getString(10);
            callTolls.add(callTollLog);
        }
        cursor.close();
        database.close();
        return callTolls;
    }

    /**
     * A non-empty callId deletes that single record. A null or empty one instead deletes every row
     * whose ChargeMoney is not above zero, so the charged records remain.
     */
    public synchronized void deleteCallToll(String callId) {
        SQLiteDatabase database = dbHelper.getWritableDatabase();
        if (!TextUtils.isEmpty(callId)) {
            database.execSQL("delete from TripartiteCallToll where CallID = ?", new Object[]{callId});
        } else {
            database.execSQL("delete from TripartiteCallToll where ChargeMoney <= 0", new Object[]{});
        }
        database.close();
    }

    public synchronized String getTotalDialerCharge() {
        SQLiteDatabase database = dbHelper.getReadableDatabase();
        // SQLite's SUM reads numeric-looking text as numbers. When no Dialer row exists, SUM
        // yields NULL, so total is null rather than "0"; the "0" fallback is returned only when
        // the cursor has no row.
        Cursor cursor = database.rawQuery("select sum(ChargeMoney) from TripartiteCallToll where Role ='Dialer'", null);
        if (cursor != null && cursor.moveToNext()) {
            String total = cursor.getString(0);
            cursor.close();
            database.close();
            return total;
        }
        cursor.close();
        database.close();
        return "0";
    }

}
