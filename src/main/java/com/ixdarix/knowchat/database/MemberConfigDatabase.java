/*
 * Keeps member settings as key/value rows with two extra text flags in one SQLite table keyed by
 * ConfigKey. Writes and deletes go through the helper's executeSql; reads open a readable handle,
 * query one key, and close the cursor and handle in finally. Lookups either fill a StorageKey or
 * fall back to a value the caller chooses.
 */
package com.ixdarix.knowchat.database;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.ixdarix.knowchat.notice.NoticeDatabaseHelper;
import com.ixdarix.knowchat.entity.StorageKey;

/**
 * 会员配置数据库
 */
public class MemberConfigDatabase extends BaseTollDatabase {
	private static final String databaseName = "MemberConfig.db";
	private static final int version = 1;
	private static final String createSql = "CREATE TABLE IF NOT EXISTS MemberConfig(ConfigKey TEXT PRIMARY KEY NOT NULL,ConfigValue TEXT,Flag1 TEXT,Flag2 TEXT);";
	private NoticeDatabaseHelper helper;
	private static volatile MemberConfigDatabase instance;

	private MemberConfigDatabase(Context context) {
		super();
		helper = new NoticeDatabaseHelper(context, this);
	}

	public static MemberConfigDatabase getInstance(Context context) {
		if (instance == null) {
			synchronized (MemberConfigDatabase.class) {
				if (instance == null) {
					instance = new MemberConfigDatabase(context.getApplicationContext());
				}
			}
		}
		return instance;
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		if (db != null) {
			db.execSQL(createSql);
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
	 * REPLACE deletes any row with the same ConfigKey and inserts the new one, so saving an
	 * existing key overwrites all four columns; a null storageKey returns false without touching
	 * the database.
	 */
	public synchronized boolean saveConfig(StorageKey storageKey) {
		if (storageKey != null) {
			String[] args = new String[]{storageKey.key, storageKey.value, storageKey.scope, storageKey.extra};
			return helper.executeSql("REPLACE INTO MemberConfig(ConfigKey,ConfigValue,Flag1,Flag2) VALUES(?,?,?,?);", args);
		}
		return false;
	}

	public synchronized void deleteConfig(String key) {
		String[] args = new String[]{key};
		helper.executeSql("DELETE FROM MemberConfig WHERE ConfigKey=?;", args);
	}

	public synchronized StorageKey getConfig(String key, boolean isNewIfNone) {
		String[] args = new String[]{key};
		SQLiteDatabase db = null;
		Cursor cursor = null;
		try {
			db = helper.getReadableDatabase();
			cursor = db.rawQuery("SELECT * FROM MemberConfig WHERE ConfigKey=?;", args);
			if (cursor != null && cursor.moveToNext()) {
				// The key comes from the argument while the other fields are read by column name;
				// this return still passes through finally, which closes the cursor and the
				// handle.
				StorageKey storageKey = new StorageKey();
				storageKey.key = key;
				storageKey.value = cursor.getString(cursor.getColumnIndex("ConfigValue"));
				storageKey.scope = cursor.getString(cursor.getColumnIndex("Flag1"));
				storageKey.extra = cursor.getString(cursor.getColumnIndex("Flag2"));
				return storageKey;
			}
		} catch (Exception e) {
		} finally {
			if (cursor != null) {
				cursor.close();
			}
			closeDatabase(db);
		}
		// 未查到或读取失败时按需新建
		return isNewIfNone ? new StorageKey(key) : null;
	}

	/**
	 * Calls the synchronized overload while already holding this monitor, which works because Java
	 * intrinsic locks are reentrant; a missing key yields an empty string.
	 */
	public synchronized String getConfigValue(String key) {
		return getConfigValueOrDefault(key, "");
	}

	public synchronized String getConfigValueOrDefault(String key, String defaultValue) {
		// Stays defaultValue when no row matches or the query throws: a key never saved returns
		// defaultValue, while a saved row whose ConfigValue is NULL returns null.
		String configValue = defaultValue;
		String[] args = new String[]{key};
		SQLiteDatabase db = null;
		Cursor cursor = null;
		try {
			db = helper.getReadableDatabase();
			String sql = "SELECT ConfigValue FROM MemberConfig WHERE ConfigKey=?;";
			cursor = db.rawQuery(sql, args);
			if (cursor != null) {
				if (cursor.moveToNext()) {
					configValue = cursor.getString(0);
				}
			}
		} catch (Exception e) {
		} finally {
			if (cursor != null) {
				cursor.close();
			}
			closeDatabase(db);
		}
		return configValue;
	}
}
