/*
 * Stores call toll records in a main table with one row per call and a detail table that logs each
 * step of a call. A caller gets the single instance and adds a call with insertRecord. It then
 * reports progress through updateCallStart, updateCharge and updateCallEnd, each of which changes
 * the main row found by CallID and appends one detail row. OptionGroup carries every record, and
 * its fields text01 to text12 follow the main table's column order.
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
 * 文件描述：本数据库负责流水明细的存放,包括拨打 接听的区分标识
 */
public class CaCallTollDb extends BaseTollDatabase {
    private static final String databaseName = "CACallTollLog.db";
    /**
     * Schema version reported by getVersion; onUpgrade does nothing, so raising this number alters
     * no tables.
     */
    private static final int version = 1;

    /**
     * onCreate runs these in array order. The main table's column order must stay as it is,
     * because insertRecord binds values by position and queryRecords reads them back by index.
     */
    private static final String[] createStatements = {
            // 本数据库负责流水明细的存放,包括拨打 接听的区分标识
            "CREATE TABLE IF NOT EXISTS CACallMain (" +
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
            "CREATE TABLE IF NOT EXISTS CACallDetail (" +
                    "CallID nvarchar(50) not null, " +
                    "OperTime nvarchar(30)," +
                    "OperType nvarchar(30)," +
                    "flag nvarchar(10) )",
    };


    private NoticeDatabaseHelper helper;
    /**
     * Volatile so that the double-checked creation in getInstance publishes a fully constructed
     * object to other threads.
     */
    private static volatile CaCallTollDb instance = null;

    private CaCallTollDb(Context context) {
        helper = new NoticeDatabaseHelper(context, this);
    }

    /**
     * The second check inside the lock stops two racing threads from each building an instance.
     * The lock is NoticeMainStore.class, so creation waits on any other code that locks that
     * class. Only the application context reaches the helper.
     */
    public static CaCallTollDb getInstance(Context context) {
        if (instance == null) {
            synchronized (NoticeMainStore.class) {
                if (instance == null) {
                    instance = new CaCallTollDb(context.getApplicationContext());
                }
            }
        }

        return instance;
    }

    @Override
    public void onCreate(SQLiteDatabase sqLiteDatabase) {
        // A null database is skipped, and IF NOT EXISTS leaves tables that already exist untouched
        // if this runs again.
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
     * Writes the main row from text01 to text12, then a first detail row with OperTime from text12
     * and OperType from text11. Any exception is caught and dropped. For example, a duplicate
     * CallID breaks the primary key, so the main insert throws and no detail row is written.
     */
    public synchronized void insertRecord(OptionGroup entity) {
        try {
            SQLiteDatabase db = helper.getWritableDatabase();

            String sql2 = "insert into CACallMain values (?,?,?,?,?,?,?,?,?,?,?,?)";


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

            String sql3 = "insert into CACallDetail (CallID,OperTime,OperType) values (?,?,?)";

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
     * Does nothing when text01, the CallID, is empty. Sets CallInitTime from text12, not text05,
     * together with CallState from text11 and Picker from text04. If no main row has this CallID,
     * the update changes nothing, yet the detail row is still appended.
     */
    public synchronized void updateCallStart(OptionGroup opField) { //更新呼叫开始时间
        if (StringUtils.isNotEmpty(opField.text01)) {

            SQLiteDatabase db = helper.getWritableDatabase();
            String sql = "update CACallMain set CallInitTime = ?,CallState = ?,Picker=? where CallID = ?";
            Object[] args = new Object[]{
                    opField.text12,
                    opField.text11,
                    opField.text04,
                    opField.text01
            };
            db.execSQL(sql, args);

            String sqldetil = "insert into CACallDetail (CallID,OperTime,OperType) values (?,?,?)";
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
     * Copies text07 to text11 into the four charge columns and CallState, the same fields
     * insertRecord binds to those columns. An empty CallID skips both statements.
     */
    public synchronized void updateCharge(OptionGroup opField) {
        if (StringUtils.isNotEmpty(opField.text01)) {
            SQLiteDatabase db = helper.getWritableDatabase();
            String sql = "update CACallMain set ChargeInitTime = ?,ChargeTermTime = ?," +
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

            // There is no column list, so the four values fill CallID, OperTime, OperType and flag
            // in that order. OperType is fixed to TOLL and flag comes from text13; no other method
            // here writes flag.
            String sqlDetail = "insert into CACallDetail values (?,?,?,?)";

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
     * The end time comes from text06, while the detail row's OperTime still comes from text12, as
     * in the other updates.
     */
    public synchronized void updateCallEnd(OptionGroup opField) { //更新呼叫结束时间
        if (StringUtils.isNotEmpty(opField.text01)) {
            SQLiteDatabase db = helper.getWritableDatabase();
            String sql = "update CACallMain set CallTermTime = ?,CallState = ? where CallID = ?";
            Object[] args = new Object[]{
                    opField.text06,     //呼叫结束时间 -> CallTermTime
                    opField.text11,     //CallState
                    opField.text01      //CallId -> 条件
            };
            db.execSQL(sql, args);

            String sqldetil = "insert into  CACallDetail (CallID,OperTime,OperType) values (?,?,?)";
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
        // Lists only calls whose ChargeMoney is above zero. With an empty callId it returns every
        // such call except the one whose CallID equals LocationConfig.locationLog. With a callId
        // it returns only that call, and the locationLog exclusion does not apply.
        SQLiteDatabase db = helper.getReadableDatabase();

        List<OptionGroup> list = new ArrayList<OptionGroup>();
        String sql = "select * from CACallMain where ChargeMoney > 0 and CallID != '" + LocationConfig.locationLog + "'";//排除 LocationConfig.locationLog 对应的记录
        String[] selectionArgs = null;
        if (StringUtils.isNotEmpty(callId)) {
            // Example: for callId c1 whose ChargeMoney is still null because updateCharge never
            // ran, NULL > 0 is not true, so an empty list comes back.
            sql = "select * from CACallMain where CallID = ? and " + " ChargeMoney > 0";
            selectionArgs = new String[]{callId};
        }

        Cursor cursor = db.rawQuery(sql, selectionArgs);
        OptionGroup opField;
        // select * yields columns in table order, so indexes 0 to 11 refill text01 to text12
        // exactly as insertRecord bound them.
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
        // A non-empty callId removes that call and its detail rows whatever its charge. Both
        // deletes match callId directly, so their order here does not matter.
        if (StringUtils.isNotEmpty(callId)) {
            String sql = "delete from CACallMain where CallID = ?";
            Object[] args = new Object[]{callId};
            db.execSQL(sql, args);
            String sqlDetail = "delete from CACallDetail where CallID = ?";
            Object[] args2 = new Object[]{
                    callId
            };
            db.execSQL(sqlDetail, args2);
        } else {
            // 先删详单，子查询才能找到主表中对应的 CallID
            String detailSql = "delete from CACallDetail where CallID in (select CallID from CACallMain  where ChargeMoney <=0)";
            db.execSQL(detailSql, new Object[0]);
            // Rows whose ChargeMoney is null match neither <= 0 here nor > 0 in queryRecords, so
            // they survive this cleanup but are never listed.
            String sql = "delete from CACallMain where ChargeMoney <= 0";//删除无通话记录
            db.execSQL(sql, new Object[0]);
        }
        db.close();
    }

    /**
     * 当前这批记录总共消费的币数量
     */

    public synchronized String getTotalMoney() {
        // Adds up ChargeMoney only where Role is Dialer, so calls this device answered add
        // nothing. SUM over no matching rows still returns one row holding NULL, so when there are
        // no Dialer rows the method returns null rather than the "0" below.
        SQLiteDatabase db = helper.getReadableDatabase();
        Cursor cursor2 = db.rawQuery("select sum(ChargeMoney) from CACallMain where Role ='Dialer'", null);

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
