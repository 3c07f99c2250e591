/*
 * Records provided calls and their toll in a dedicated database: a main table with one row per
 * call and a detail table with one row per reported step. Callers take the single instance from
 * getInstance and create the call with insertRecord. They then report the start, the charge and
 * the end; each of these updates the main row by CallID and appends one detail row. OptionGroup's
 * text01 to text12 map by position onto the main columns, both when writing and when reading back.
 * Listing and cleanup select by ChargeTime; the total sums ChargeMoney for Dialer rows.
 */
package com.ixdarix.knowchat.database;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.ixdarix.knowchat.entity.OptionGroup;
import com.ixdarix.knowchat.location.LocationConfig;
import com.ixdarix.knowchat.notice.NoticeDatabaseHelper;
import com.ixdarix.knowchat.utils.Logger;
import com.ixdarix.knowchat.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 文件描述：本数据库负责流水明细的存放,包括拨打 接听的区分标识
 */
public class ProvideCallTollDb extends BaseTollDatabase {
    private static final String databaseName = "ProvideCallTollLog.db";
    /**
     * Version given by getVersion; onUpgrade has no body, so changing this number migrates
     * nothing.
     */
    private static final int version = 1;

    /**
     * Executed in order by onCreate. Main-table column order matters because insertRecord binds
     * the twelve values positionally and queryRecords reads columns by index.
     */
    private static final String[] createStatements = {
            // 本数据库负责流水明细的存放,包括拨打 接听的区分标识
            "CREATE TABLE IF NOT EXISTS ProvideCallMain (" +
                    "CallID nvarchar(50) primary key not null," +
                    "Role nvarchar(10)," +                          // 角色 Dialer 拨打 Picker 接听
                    "Dialer nvarchar(20)," +                        // 拨打方会员号
                    "Picker nvarchar(20), " +                       // 接听方会员号
                    "CallInitTime nvarchar(30)," +                  // 呼叫开始时间
                    "CallTermTime nvarchar(30)," +                  // 呼叫结束时间
                    "ChargeInitTime nvarchar(30)," +                // 计费开始时间
                    "ChargeTermTime nvarchar(30)," +                // 计费结束时间
                    "ChargeTime nvarchar(30)," +                    // 用时
                    "ChargeMoney nvarchar(10)," +                   // 花费，币
                    "CallState nvarchar(20)," +                     // 拨打消息
                    "AddTime nvarchar(30))",
            // 本数据库负责流水记录的明细计费记录
            "CREATE TABLE IF NOT EXISTS ProvideCallDetail (" +
                    "CallID nvarchar(50) not null, " +
                    "OperTime nvarchar(30)," +                      // 时间
                    "OperType nvarchar(30)," +                      // 操作
                    "flag nvarchar(10) )",                          // 标识
    };

    private NoticeDatabaseHelper helper;
    /**
     * Volatile so that the object assigned inside the lock in getInstance is seen fully built by
     * threads that skip the lock.
     */
    private static volatile ProvideCallTollDb instance = null;

    private ProvideCallTollDb(Context context) {
        helper = new NoticeDatabaseHelper(context, this);
    }

    /**
     * The first check avoids locking once the instance exists; the second, under the lock, keeps
     * two racing threads from both constructing one. The lock is NoticeMainStore.class, so it also
     * waits on other code locking that class. The helper receives only the application context.
     */
    public static ProvideCallTollDb getInstance(Context context) {
        if (instance == null) {
            synchronized (NoticeMainStore.class) {
                if (instance == null) {
                    instance = new ProvideCallTollDb(context.getApplicationContext());
                }
            }
        }

        return instance;
    }

    @Override
    public void onCreate(SQLiteDatabase sqLiteDatabase) {
        // A null database is ignored; IF NOT EXISTS means a second run keeps the existing tables.
        if (sqLiteDatabase != null) {
            int idx;
            for (idx = 0; idx < createStatements.length; ++idx) {
                sqLiteDatabase.execSQL(createStatements[idx]);
            }
        }
    }

    @Override
    public void onUpgrade(SQLiteDatabase sqLiteDatabase, int i, int i1) {

    }

    @Override
    public String getDatabaseName() {
        return databaseName;
    }

    @Override
    public int getVersion() {
        return version;
    }

    /**
     * Adds the main row from text01 to text12, then a detail row with OperTime from text12 and
     * OperType from text11. Exceptions are caught and discarded. A repeated CallID violates the
     * primary key, so the main insert fails and the detail row is skipped.
     */
    public synchronized void insertRecord(OptionGroup entity) {
        try {
            SQLiteDatabase db = helper.getWritableDatabase();

            // Positional insert: the values array must hold exactly twelve entries in the table's
            // column order.
            String sql2 = "insert into ProvideCallMain values (?,?,?,?,?,?,?,?,?,?,?,?)";
            String sql3 = "insert into ProvideCallDetail (CallID,OperTime,OperType) values (?,?,?)";

            Object[] args = new Object[]{
                    entity.text01,
                    entity.text02,
                    entity.text03,
                    entity.text04,
                    entity.text05,
                    entity.text06,
                    entity.text07,
                    entity.text08,
                    entity.text09,
                    entity.text10,
                    entity.text11,
                    entity.text12
            };

            db.execSQL(sql2, args);

            Object[] args1 = new Object[]{
                    entity.text01,
                    entity.text12,
                    entity.text11

            };
            db.execSQL(sql3, args1);

            db.close();
        } catch (Exception e) {

        }

    }


    /**
     * An empty text01 (CallID) means nothing is written. CallInitTime is set from text12, not
     * text05, and CallState from text11; Picker is not touched. If no main row has this CallID,
     * the update matches nothing, but the detail row is still inserted.
     */
    public synchronized void updateCallStart(OptionGroup opField) { //更新呼叫开始时间
        if (StringUtils.isNotEmpty(opField.text01)) {

            SQLiteDatabase db = helper.getWritableDatabase();
            String sql = "update ProvideCallMain set CallInitTime = ?,CallState = ? where CallID = ?";
            String sqldetil = "insert into ProvideCallDetail (CallID,OperTime,OperType) values (?,?,?)";
            Object[] args = new Object[]{
                    opField.text12,
                    opField.text11,
                    opField.text01
            };
            db.execSQL(sql, args);

            Object[] args2 = new Object[]{
                    opField.text01,
                    opField.text12,
                    opField.text11

            };

            db.execSQL(sqldetil, args2);

            db.close();

        }

    }


    /**
     * Puts text07 to text10 into the charge columns and text11 into CallState, matching the fields
     * insertRecord writes there. An empty CallID skips both statements.
     */
    public synchronized void updateCharge(OptionGroup opField) {
        if (StringUtils.isNotEmpty(opField.text01)) {

            SQLiteDatabase db = helper.getWritableDatabase();
            String sql = "update ProvideCallMain set ChargeInitTime = ?,ChargeTermTime = ?," +
                    "ChargeTime = ?,ChargeMoney = ?,CallState = ? where CallID = ?";
            // No column list, so the four values land in CallID, OperTime, OperType and flag in
            // order. OperType is the fixed TOLL and flag is text13; the other detail inserts leave
            // flag null.
            String sqlDetail = "insert into ProvideCallDetail values (?,?,?,?)";
            Object[] args = new Object[]{
                    opField.text07,
                    opField.text08,
                    opField.text09,
                    opField.text10,
                    opField.text11,
                    opField.text01
            };
            db.execSQL(sql, args);

            Object[] args2 = new Object[]{
                    opField.text01,
                    opField.text12,
                    "TOLL",
                    opField.text13

            };

            db.execSQL(sqlDetail, args2);

            db.close();
        }

    }


    /**
     * The end time is taken from text06, while the detail OperTime stays text12, like the other
     * steps.
     */
    public synchronized void updateCallEnd(OptionGroup opField) { //更新呼叫结束时间
        if (StringUtils.isNotEmpty(opField.text01)) {

            SQLiteDatabase db = helper.getWritableDatabase();
            String sql = "update ProvideCallMain set CallTermTime = ?,CallState = ? where CallID = ?";

            Object[] args = new Object[]{
                    opField.text06,
                    opField.text11,
                    opField.text01

            };

            db.execSQL(sql, args);

            String sqldetil = "insert into  ProvideCallDetail (CallID,OperTime,OperType) values (?,?,?)";

            Object[] args2 = new Object[]{
                    opField.text01,
                    opField.text12,
                    opField.text11

            };

            db.execSQL(sqldetil, args2);

            db.close();

        }

    }

    /**
     * 查询记录
     *
     * @param callId 传入 CallID不为空，只查询该条记录
     */
    public synchronized List<OptionGroup> queryRecords(String callId) {
        // Only calls with ChargeTime above zero are returned. An empty callId lists all of them
        // except the row whose CallID is LocationConfig.locationLog. A given callId returns just
        // that row, without the locationLog exclusion.
        SQLiteDatabase db = helper.getReadableDatabase();

        List<OptionGroup> list = new ArrayList<OptionGroup>();
        String sql = "select * from ProvideCallMain where ChargeTime > 0 and CallID != '" + LocationConfig.locationLog + "'";//排除 LocationConfig.locationLog 对应的记录
        String[] selectionArgs = null;
        if (StringUtils.isNotEmpty(callId)) {
            // Example: callId c1 whose ChargeTime is still null, since updateCharge has not run,
            // fails ChargeTime > 0, and the method returns an empty list.
            sql = "select * from ProvideCallMain where CallID = ? and " + " ChargeTime > 0";
            selectionArgs = new String[]{callId};
        }

        // Logs the SQL text only; with a callId the log shows the ? placeholder, not the bound
        // value.
        Logger.info(sql);
        Cursor cursor = db.rawQuery(sql, selectionArgs);
        OptionGroup opField;
        // select * returns columns in table order, so indexes 0 to 11 go back into text01 to
        // text12 as insertRecord bound them.
        while (cursor != null && cursor.moveToNext()) {
            opField = new OptionGroup();
            opField.text01 = cursor.getString(0);
            opField.text02 = cursor.getString(1);
            opField.text03 = cursor.getString(2);
            opField.text04 = cursor.getString(3);
            opField.text05 = cursor.getString(4);
            opField.text06 = cursor.getString(5);
            opField.text07 = cursor.getString(6);
            opField.text08 = cursor.getString(7);
            opField.text09 = cursor.getString(8);
            opField.text10 = cursor.getString(9);
            opField.text11 = cursor.getString(10);
            opField.text12 = cursor.getString(11);
            list.add(opField);
        }
        cursor.close();
        db.close();
        return list;
    }


    //删除分两种：
    // 1.CallID 不为空：删除该条主表记录及其详单
    // 2.CallID 为空：删除无计费的主表记录以及这些记录对应 CallID 的详单，不影响其他详单记录
    public synchronized void deleteRecords(String callId) {
        SQLiteDatabase db = helper.getWritableDatabase();
        // A non-empty callId deletes that call and its detail rows regardless of ChargeTime; both
        // deletes match callId directly, so their order is free here.
        if (StringUtils.isNotEmpty(callId)) {
            String sql = "delete from ProvideCallMain where CallID = ?";
            Object[] args = new Object[]{callId};
            db.execSQL(sql, args);
            String sqlDetail = "delete from ProvideCallDetail where CallID = ?";
            Object[] args2 = new Object[]{
                    callId
            };
            db.execSQL(sqlDetail, args2);
        } else {
            // 先删详单，子查询才能找到主表中对应的 CallID
            String detailSql = "delete from ProvideCallDetail where CallID in (select CallID from ProvideCallMain  where ChargeTime <=0)";
            db.execSQL(detailSql, new Object[0]);
            // Null ChargeTime matches neither <= 0 here nor > 0 in queryRecords, so such rows are
            // kept by this cleanup yet never listed.
            String sql = "delete from ProvideCallMain where ChargeTime <= 0";//删除无通话记录
            db.execSQL(sql, new Object[0]);
        }
        db.close();
    }

    /**
     * 当前这批记录总共消费的币数量
     */

    public synchronized String getTotalMoney() {
        // Sums ChargeMoney only for rows whose Role is Dialer. The aggregate always yields one
        // row, and with no Dialer rows its value is NULL, so the caller receives null rather than
        // "0".
        SQLiteDatabase db = helper.getReadableDatabase();
        Cursor cursor2 = db.rawQuery("select sum(ChargeMoney) from ProvideCallMain where Role ='Dialer'", null);

        if (cursor2 != null && cursor2.moveToNext()) {
            String total = cursor2.getString(0);
            cursor2.close();
            db.close();
            return total;
        }
        cursor2.close();
        db.close();
        return "0";
    }

}
