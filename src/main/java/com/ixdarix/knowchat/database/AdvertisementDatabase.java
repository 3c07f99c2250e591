/*
 * Keeps launch advertisements in one SQLite table, reached through a shared instance whose
 * NoticeDatabaseHelper is handed this object. Rows are written with positional values in the same
 * field order that getAdvertisementByPage reads back by column index, so each Advertisement field
 * returns to the field it came from. The value stored in the AdvPage column is
 * advertisement.target, and delete, update and lookup all pick rows by that column. Each data
 * method is synchronized, opens its own handle and closes it before returning normally.
 */
package com.ixdarix.knowchat.database;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.ixdarix.knowchat.notice.NoticeDatabaseHelper;
import com.ixdarix.knowchat.entity.Advertisement;
import com.ixdarix.knowchat.utils.StringUtils;

/**
 * 启动广告数据库
 */
public class AdvertisementDatabase extends BaseTollDatabase {
	private static volatile AdvertisementDatabase instance = null;
	private static final String databaseName = "LaunchAdvertisement.db";
	private static final int version = 1;

	private static final String createSql[] = {
			"CREATE TABLE IF NOT EXISTS LaunchAdvertisement (UNID TEXT,AdvName TEXT,AdvImgURL TEXT,AdvURL TEXT," +
					"AdvStart TEXT,AdvStop TEXT,AdvMark TEXT,AdvPage TEXT,AdvJumpType TEXT,AdCountDown TEXT)"};

	private NoticeDatabaseHelper helper;

	public AdvertisementDatabase(Context context) {
		super();
		helper = new NoticeDatabaseHelper(context, this);
	}

	/**
	 * Double-checked locking: the unlocked test skips the monitor once the instance exists, and
	 * the locked test stops two threads from each creating one; volatile makes the finished object
	 * visible to other threads. Only the application context is kept, so no shorter-lived context
	 * is held.
	 */
	public static AdvertisementDatabase getInstance(Context context) {
		if (instance == null) {
			synchronized (AdvertisementDatabase.class) {
				if (instance == null) {
					instance = new AdvertisementDatabase(context.getApplicationContext());
				}
			}
		}
		return instance;
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		if (db != null) {
			// Runs each statement of createSql in order; IF NOT EXISTS leaves an existing table
			// unchanged.
			for (int i = 0; i < createSql.length; i++) {
				db.execSQL(createSql[i]);
			}
		}
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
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
	 * 保存广告.
	 */
	public synchronized void insertAdvertisement(Advertisement advertisement) {
		// Any exception here is discarded, so a failed insert gives the caller no signal.
		try {
			SQLiteDatabase db = helper.getWritableDatabase();

			// 添加数据到数据库
			String sql = "insert into LaunchAdvertisement values (?,?,?,?,?,?,?,?,?,?)";
			// Values bind by position to the ten columns in table order, and
			// getAdvertisementByPage reads indexes 0 to 9 in this same field order.
			db.execSQL(sql, new Object[]{advertisement.adId, advertisement.title, advertisement.jumpUrl,
					advertisement.imageUrl, advertisement.startTime, advertisement.endTime,
					advertisement.position, advertisement.target, advertisement.remark, advertisement.adType});

			db.close();
		} catch (Exception e) {
		}
	}

	/**
	 * 删除对应page的广告
	 */
	public synchronized void deleteAdvertisementByPage(String page) {

		// Only a page that passes StringUtils.isNotEmpty reaches the database; otherwise nothing
		// is opened or deleted.
		if (StringUtils.isNotEmpty(page)) {
			SQLiteDatabase db = helper.getWritableDatabase();

			// SQLite column names ignore case, so advPage matches the AdvPage column.
			String sql = "delete from LaunchAdvertisement where " + "advPage = ?";
			db.execSQL(sql, new Object[]{page});

			db.close();
		}
	}

	/**
	 * 更新广告.
	 */
	public synchronized void updateAdvertisement(Advertisement advertisement) {
		// Unlike insertAdvertisement, this method has no catch, so SQL errors propagate to the
		// caller.
		SQLiteDatabase db = helper.getWritableDatabase();

		// 更新数据库中的广告
		String sql = "update LaunchAdvertisement set UNID = ?, AdvName = ?," +
				"AdvImgURL = ?, AdvURL = ?, AdvStart = ?, AdvStop = ?, AdvMark = ?, AdvPage = ?, AdvJumpType = ?, AdCountDown = ? " +
				"where AdvPage = ?";
		// Only the rows whose AdvPage matches this advertisement's page get these ten values.
		db.execSQL(sql, new Object[]{advertisement.adId, advertisement.title, advertisement.jumpUrl, advertisement.imageUrl,
				advertisement.startTime, advertisement.endTime, advertisement.position, advertisement.target,
				advertisement.remark, advertisement.adType, advertisement.target});

		db.close();
	}

	/**
	 * 获取对应的page的广告
	 */
	public synchronized Advertisement getAdvertisementByPage(String page) {
		// Returns only the first matching row, or null when no row matches.
		SQLiteDatabase db = helper.getReadableDatabase();

		String sql = "select * from LaunchAdvertisement where advPage = ?";
		Cursor c = db.rawQuery(sql, new String[]{page});

		Advertisement advertisement;
		if (c != null && c.moveToNext()) {
			advertisement = new Advertisement();
			advertisement.adId = c.getString(0);
			advertisement.title = c.getString(1);
			advertisement.jumpUrl = c.getString(2);
			advertisement.imageUrl = c.getString(3);
			advertisement.startTime = c.getString(4);
			advertisement.endTime = c.getString(5);
			advertisement.position = c.getString(6);
			advertisement.target = c.getString(7);
			advertisement.remark = c.getString(8);
			advertisement.adType = c.getString(9);
			c.close();
			db.close();
			return advertisement;
		}
		c.close();

		db.close();
		return null;
	}
}
