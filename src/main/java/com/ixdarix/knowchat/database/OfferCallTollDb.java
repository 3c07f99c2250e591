/*
 * Keeps toll records for calls in its own database: a main table with one row per call and a
 * detail table that logs each step. After getInstance, insertRecord creates the call row.
 * updateCallStart, updateCharge and updateCallEnd each update that row by CallID and append a
 * detail row. Records travel in OptionGroup, with text01 to text12 in main-table column order.
 * Listing and cleanup select rows by ChargeTime, while the total sums ChargeMoney.
 */
package com.ixdarix.knowchat.database;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.ixdarix.knowchat.entity.OptionGroup;
import com.ixdarix.knowchat.location.LocationConfig;
import com.ixdarix.knowchat.notice.NoticeDatabaseHelper;
import com.ixdarix.knowchat.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 文件描述：拨打收费数据库
 */
public class OfferCallTollDb extends BaseTollDatabase {

    private static final String databaseName = "OfferCallTollLog.db";
    /**
     * Schema version returned by getVersion; because onUpgrade is empty, raising it leaves the
     * tables as they are.
     */
    private static final int version = 1;

    /**
     * onCreate executes these in order. insertRecord binds the main table by position and
     * queryRecords reads it by index, so its columns must keep this order.
     */
    private static final String[] createStatements = {
            // 本数据库负责流水明细的存放,包括拨打 接听的区分标识
            "CREATE TABLE IF NOT EXISTS OfferCallMain (" +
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
            "CREATE TABLE IF NOT EXISTS OfferCallDetail (" +
                    "CallID nvarchar(50) not null, " +
                    "OperTime nvarchar(30)," +
                    "OperType nvarchar(30)," +
                    "flag nvarchar(10) )",
    };


    private NoticeDatabaseHelper helper;
    /**
     * Volatile so that a thread passing the unlocked check in getInstance never sees a partly
     * built object.
     */
    private static volatile OfferCallTollDb instance = null;

    private OfferCallTollDb(Context context) {
        helper = new NoticeDatabaseHelper(context, this);
    }

    /**
     * The check is repeated under the lock so that two threads racing past the first check create
     * only one instance. The lock object is NoticeMainStore.class, shared with whatever else locks
     * that class. The helper gets the application context.
     */
    public static OfferCallTollDb getInstance(Context context) {
        if (instance == null) {
            synchronized (NoticeMainStore.class) {
                if (instance == null) {
                    instance = new OfferCallTollDb(context.getApplicationContext());
                }
            }
        }

        return instance;
    }

    @Override
    public void onCreate(SQLiteDatabase sqLiteDatabase) {
        // Skips a null database; IF NOT EXISTS makes a repeated run leave existing tables alone.
        if (sqLiteDatabase != null) {
            for (int idx = 0; idx < createStatements.length; idx++) {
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
     * Inserts the main row from text01 to text12, then a detail row with OperTime from text12 and
     * OperType from text11. Every exception is swallowed. If the CallID already exists, the
     * primary key rejects the main insert and the detail insert never runs.
     */
    public synchronized void insertRecord(OptionGroup entity) {
        try {
            SQLiteDatabase db = helper.getWritableDatabase();

            // No column list: the twelve values must match the table's column order one for one.
            String sql2 = "insert into OfferCallMain values (?,?,?,?,?,?,?,?,?,?,?,?)";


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

            String sql3 = "insert into OfferCallDetail (CallID,OperTime,OperType) values (?,?,?)";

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
     * Returns at once if text01, the CallID, is empty. CallInitTime is taken from text12 rather
     * than text05, and CallState from text11, while Picker keeps its inserted value. An unknown
     * CallID updates no row, but a detail row is still added.
     */
    public synchronized void updateCallStart(OptionGroup opField) { //更新呼叫开始时间
        if (StringUtils.isNotEmpty(opField.text01)) {

            SQLiteDatabase db = helper.getWritableDatabase();
            String sql = "update OfferCallMain set CallInitTime = ?,CallState = ? where CallID = ?";
            Object[] args = new Object[]{
                    opField.text12,
                    opField.text11,
                    opField.text01
            };
            db.execSQL(sql, args);

            String sqldetil = "insert into OfferCallDetail (CallID,OperTime,OperType) values (?,?,?)";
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
     * Fills ChargeInitTime, ChargeTermTime, ChargeTime, ChargeMoney and CallState from text07 to
     * text11, the same fields that feed those columns on insert. The detail row marks the step
     * with OperType TOLL.
     */
    public synchronized void updateCharge(OptionGroup opField) {
        if (StringUtils.isNotEmpty(opField.text01)) {
            SQLiteDatabase db = helper.getWritableDatabase();
            String sql = "update OfferCallMain set ChargeInitTime = ?,ChargeTermTime = ?," +
                    "ChargeTime = ?,ChargeMoney = ?,CallState = ? where CallID = ?";
            Object[] args = new Object[]{
                    opField.text07,
                    opField.text08,
                    opField.text09,
                    opField.text10,
                    opField.text11,
                    opField.text01
            };
            db.execSQL(sql, args);

            // All four detail columns are bound by position: CallID, OperTime from text12, the
            // fixed TOLL, and flag from text13, which the other detail inserts leave null.
            String sqlDetail = "insert into OfferCallDetail values (?,?,?,?)";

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
     * CallTermTime comes from text06, while the detail OperTime comes from text12, so the two
     * times can differ.
     */
    public synchronized void updateCallEnd(OptionGroup opField) { //更新呼叫结束时间
        if (StringUtils.isNotEmpty(opField.text01)) {
            SQLiteDatabase db = helper.getWritableDatabase();
            String sql = "update OfferCallMain set CallTermTime = ?,CallState = ? where CallID = ?";
            Object[] args = new Object[]{
                    opField.text06,     //呼叫结束时间 -> CallTermTime
                    opField.text11,     //CallState
                    opField.text01      //CallId -> 条件
            };
            db.execSQL(sql, args);

            String sqldetil = "insert into  OfferCallDetail (CallID,OperTime,OperType) values (?,?,?)";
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
        // Returns calls whose ChargeTime is above zero. Without a callId it returns all of them
        // but the row whose CallID equals LocationConfig.locationLog. With a callId it returns at
        // most that one row, and the locationLog exclusion is dropped.
        SQLiteDatabase db = helper.getReadableDatabase();

        List<OptionGroup> list = new ArrayList<OptionGroup>();
        String sql = "select * from OfferCallMain where ChargeTime > 0 and CallID != '" + LocationConfig.locationLog + "'";//排除 LocationConfig.locationLog 对应的记录
        String[] selectionArgs = null;
        if (StringUtils.isNotEmpty(callId)) {
            // Example: a call whose ChargeTime is still null because updateCharge never ran fails
            // ChargeTime > 0, so the result is an empty list.
            sql = "select * from OfferCallMain where CallID = ? and " + " ChargeTime > 0";
            selectionArgs = new String[]{callId};
        }

        Cursor cursor = db.rawQuery(sql, selectionArgs);
        OptionGroup opField = null;
        // Column indexes 0 to 11 follow table order from select *, restoring text01 to text12 as
        // insertRecord wrote them.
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
        // With a callId the call goes whatever its ChargeTime; both deletes match callId itself,
        // so either could run first.
        if (StringUtils.isNotEmpty(callId)) {
            String sql = "delete from OfferCallMain where CallID = ?";
            Object[] args = new Object[]{callId};
            db.execSQL(sql, args);
            String sqlDetail = "delete from OfferCallDetail where CallID = ?";
            Object[] args2 = new Object[]{
                    callId
            };
            db.execSQL(sqlDetail, args2);
        } else {
            // 先删详单，子查询才能找到主表中对应的 CallID
            String detailSql = "delete from OfferCallDetail where CallID in (select CallID from OfferCallMain  where ChargeTime <=0)";
            db.execSQL(detailSql, new Object[0]);
            // A row whose ChargeTime is null passes neither <= 0 nor the > 0 listing filter, so
            // cleanup keeps it while queryRecords hides it.
            String sql = "delete from OfferCallMain where ChargeTime <= 0";//删除无通话记录
            db.execSQL(sql, new Object[0]);
        }
        db.close();
    }

    /**
     * 当前这批记录总共消费的币数量
     */

    public synchronized String getTotalMoney() {
        // Only Dialer rows are summed, so answered calls add nothing to the total. An aggregate
        // without GROUP BY always returns one row; with no Dialer rows that row holds NULL and the
        // method returns null, not the "0" fallback.
        SQLiteDatabase db = helper.getReadableDatabase();
        Cursor cursor2 = db.rawQuery("select sum(ChargeMoney) from OfferCallMain where Role ='Dialer'", null);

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
