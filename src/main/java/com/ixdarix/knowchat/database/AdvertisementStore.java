/*
 * Keeps advertisements in a local SQLite table through a single shared instance, looked up,
 * updated and deleted by the AdvPage column. Insert, update, lookup and delete each run one
 * statement on a database opened through the helper and then close it. All four are synchronized
 * on the instance. Schema version 2 adds a DisplayFrequency column to the original ten. New
 * databases get it in onCreate and version-1 databases in onUpgrade, so both paths end with the
 * same eleven columns.
 */
package com.ixdarix.knowchat.database;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.ixdarix.knowchat.entity.Advertisement;
import com.ixdarix.knowchat.notice.NoticeDatabaseHelper;
import com.ixdarix.knowchat.utils.StringUtils;

/**
 * 广告列表的数据库
 */
public class AdvertisementStore extends BaseTollDatabase {

    private static final String databaseName = "Advertisement.db";
    private static final int databaseVersion = 2;
    /**
     * The table starts with ten columns and DisplayFrequency is appended later, so it sits at
     * index 10 in the column order that the insert placeholders and cursor indexes depend on.
     */
    private static final String[] createStatements = new String[] {
            "CREATE TABLE IF NOT EXISTS Advertisement "
                    + "("
                    + "UNID TEXT,"
                    + "AdvName TEXT,"
                    + "AdvImgURL TEXT,"
                    + "AdvURL TEXT,"
                    + "AdvStart TEXT,"
                    + "AdvStop TEXT,"
                    + "AdvMark TEXT,"
                    + "AdvPage TEXT,"
                    + "AdvJumpType TEXT,"
                    + "HaveShow TEXT"
                    + ")"
    };

    /**
     * Volatile so that a thread passing the first null test in getInstance sees a fully built
     * store.
     */
    private static volatile AdvertisementStore instance = null;
    private NoticeDatabaseHelper dbHelper;

    private AdvertisementStore(Context context) {
        // The helper is built around this store, and every read and write below goes through it.
        this.dbHelper = new NoticeDatabaseHelper(context, this);
    }

    /**
     * Created lazily with double-checked locking; the application context is kept rather than the
     * caller's.
     */
    public static AdvertisementStore getInstance(Context context) {
        if (instance == null) {
            synchronized (NoticeMainStore.class) {
                if (instance == null) {
                    instance = new AdvertisementStore(context.getApplicationContext());
                }
            }
        }
        return instance;
    }

    @Override
    public String getDatabaseName() {
        return databaseName;
    }

    @Override
    public int getVersion() {
        return databaseVersion;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        if (db != null) {
            for (int i = 0; i < createStatements.length; i++) {
                db.execSQL(createStatements[i]);
                // Brings a brand-new table straight to the version-2 layout: with the single
                // create statement this runs once, adding DisplayFrequency so a fresh install
                // matches the eleven placeholders in insertAdvertisement.
                onUpgrade(db, 1, 2);
            }
        }
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Calls that do not move forward are ignored; only a start at version 1 has a step, so 1
        // to 2 adds the column and any other start does nothing.
        if(oldVersion >= newVersion) return;
        if(oldVersion == 1) {
            addDisplayFrequencyColumn(db);
        }
    }

    private void addDisplayFrequencyColumn(SQLiteDatabase db) {
        String sql  = "alter table Advertisement add column DisplayFrequency TEXT";
        db.execSQL(sql);
    }


    /**
     * Binds eleven values by position, so their order must follow the table's column order with
     * DisplayFrequency last; getAdvertisement reads them back by the same indexes 0 to 10. Any
     * exception is caught and dropped, so the caller learns nothing either way.
     */
    public synchronized void insertAdvertisement(Advertisement advertisement) {
        try {
            SQLiteDatabase db = dbHelper.getWritableDatabase();
            String sql = "insert into Advertisement values (?,?,?,?,?,?,?,?,?,?,?)";
            db.execSQL(sql, new Object[]{advertisement.adId, advertisement.title, advertisement.jumpUrl, advertisement.imageUrl,
                    advertisement.startTime, advertisement.endTime, advertisement.position, advertisement.target, advertisement.remark,
                    advertisement.displayLimit, advertisement.frequency});
            db.close();
        } catch (Exception e) {
        }
    }

    /**
     * Removes every row whose AdvPage equals target; a null or empty target does nothing. SQLite
     * matches column names regardless of case, so advPage refers to AdvPage.
     */
    public synchronized void deleteAdvertisement(String target) {
        if (StringUtils.isNotEmpty(target)) {
            SQLiteDatabase db = dbHelper.getWritableDatabase();
            String delete = "delete from Advertisement where advPage = ?";
            Object[] args = new Object[]{target};
            db.execSQL(delete, args);
            db.close();
        }
    }

    /**
     * Overwrites the other columns of every row whose AdvPage equals advertisement.target, pairing
     * fields and columns as insertAdvertisement does; a page with no row stays without one, as
     * UPDATE inserts nothing.
     */
    public synchronized void updateAdvertisement(Advertisement advertisement) {
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        String update = "update Advertisement set UNID = ?, AdvName = ?,AdvImgURL = ?, AdvURL = ?, AdvStart = ?, AdvStop = ?, AdvMark = ?, AdvJumpType = ?, HaveShow = ?, DisplayFrequency = ? where AdvPage = ?";
        Object[] args = new Object[]{advertisement.adId, advertisement.title, advertisement.jumpUrl, advertisement.imageUrl,
                advertisement.startTime, advertisement.endTime, advertisement.position, advertisement.remark, advertisement.displayLimit, advertisement.frequency, advertisement.target};
        db.execSQL(update, args);
        db.close();
    }

    /**
     * Returns the first matching row, or null when none matches; fields are filled by column
     * position in the insert order, e.g. index 7 (AdvPage) goes to target and index 10
     * (DisplayFrequency) to frequency.
     */
    public synchronized Advertisement getAdvertisement(String advPage) {
        SQLiteDatabase db = dbHelper.getReadableDatabase();
        Cursor cursor = db.rawQuery("select * from Advertisement where advPage = ?", new String[]{advPage});
        Advertisement advertisement = null;
        if (null != cursor && cursor.moveToNext()) {
            advertisement = new Advertisement();
            advertisement.adId = cursor.getString(0);
            advertisement.title = cursor.getString(1);
            advertisement.jumpUrl = cursor.getString(2);
            advertisement.imageUrl = cursor.getString(3);
            advertisement.startTime = cursor.getString(4);
            advertisement.endTime = cursor.getString(5);
            advertisement.position = cursor.getString(6);
            advertisement.target = cursor.getString(7);
            advertisement.remark = cursor.getString(8);
            advertisement.displayLimit = cursor.getString(9);
            advertisement.frequency = cursor.getString(10);
        }
        cursor.close();
        db.close();
        return advertisement;
    }
}
