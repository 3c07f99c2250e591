/*
 * Caches remark names per member in one SQLite table where MemberID is the primary key, so each
 * member has at most one remark name. Single and batch saves use REPLACE to insert or overwrite,
 * and the batch save also advances a newest update timestamp kept in PreferenceHelper. Reads
 * return an empty string, an empty list or zero when nothing is found or a query throws.
 */
package com.ixdarix.knowchat.database;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.ixdarix.knowchat.bean.RemarkNameBean;
import com.ixdarix.knowchat.common.session.PreferenceHelper;
import com.ixdarix.knowchat.notice.NoticeDatabaseHelper;
import com.ixdarix.knowchat.group.remarkname.Person;
import com.ixdarix.knowchat.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 备注名数据库
 */
public class RemarkNameDatabase extends BaseTollDatabase {
	private static volatile RemarkNameDatabase instance;
	private NoticeDatabaseHelper helper;

	private static final String databaseName = "RemarkName.db";
	private static final int version = 1;
	private static final String createSql = "CREATE TABLE IF NOT EXISTS RemarkName(MemberID TEXT PRIMARY KEY NOT NULL,RemarkName TEXT NOT NULL);";

	public static RemarkNameDatabase getInstance(Context context) {
		if (instance == null) {
			synchronized (RemarkNameDatabase.class) {
				if (instance == null) {
					instance = new RemarkNameDatabase(context.getApplicationContext());
				}
			}
		}
		return instance;
	}

	public RemarkNameDatabase(Context context) {
		super();
		helper = new NoticeDatabaseHelper(context, this);
	}

	@Override
	public String getDatabaseName() {
		return databaseName;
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
	public int getVersion() {
		return version;
	}

	public synchronized void saveRemarkName(RemarkNameBean bean) {
		try {
			SQLiteDatabase db = helper.getWritableDatabase();
			// REPLACE overwrites an existing row for the same MemberID; any exception is discarded
			// without notice to the caller.
			db.execSQL("replace into RemarkName values (?,?)", new Object[]{bean.getMemberID(), bean
					.getRemarkName()});
			db.close();
		} catch (Exception e) {
		}
	}

	public synchronized void saveRemarkNames(List<Person> remarkNames) {
		try {
			SQLiteDatabase db = helper.getWritableDatabase();
			// Starts from the stored maximum, so the saved value never moves backwards: stored 100
			// with items stamped 90, 150 and 120 ends at 150, while items stamped 40 and 80 leave
			// it at 100.
			long newestTimeStamp = PreferenceHelper.getLong("MemoName_NewestTimeStamp");
			if (remarkNames != null && remarkNames.size() > 0) {
				for (int i = 0; i < remarkNames.size(); i++) {
					if (newestTimeStamp < remarkNames.get(i).getUpdateTimeStamp()) {
						newestTimeStamp = remarkNames.get(i).getUpdateTimeStamp();
					}
					db.execSQL("replace into RemarkName values (?,?)", new Object[]{remarkNames.get(i).getMemberID(),
							remarkNames.get(i).getMemoName()});
				}
				// Written only after every row in the loop succeeded; an empty or null list leaves
				// the preference untouched, and an exception mid-loop keeps the rows already
				// replaced but skips this write.
				PreferenceHelper.putLong("MemoName_NewestTimeStamp", newestTimeStamp);
			}
			db.close();
		} catch (Exception e) {
		}
	}

	public synchronized String getRemarkName(String memberID) {
		String remarkName = "";
		String[] args = new String[]{memberID};
		SQLiteDatabase db = null;
		try {
			db = helper.getReadableDatabase();
			// Returns the empty string when the member has no row or the query fails.
			Cursor c = db.rawQuery("SELECT RemarkName FROM RemarkName WHERE MemberID=?;", args);
			if (c != null) {
				if (c.moveToNext()) {
					remarkName = c.getString(0);
				}
				c.close();
			}
		} catch (Exception e) {
		} finally {
			closeDatabase(db);
		}
		return remarkName;
	}

	public synchronized ArrayList<RemarkNameBean> getAllRemarkNames() {
		ArrayList<RemarkNameBean> list = new ArrayList<>();
		SQLiteDatabase db = null;
		try {
			db = helper.getReadableDatabase();
			Cursor cursor = db.rawQuery("SELECT * FROM RemarkName;", null);
			//依次绑定字段数据
			while (cursor.moveToNext()) {
				String memberID = cursor.getString(cursor.getColumnIndex("MemberID"));
				String remarkName = cursor.getString(cursor.getColumnIndex("RemarkName"));
				list.add(new RemarkNameBean(memberID, remarkName));
			}
			cursor.close();
		} catch (Exception e) {
		} finally {
			closeDatabase(db);
		}
		return list;
	}

	public synchronized int getRemarkCount() {
		int count = 0;
		SQLiteDatabase db = null;
		try {
			db = helper.getReadableDatabase();
			Cursor cursor = db.rawQuery("SELECT * FROM RemarkName;", null);
			// getCount gives the total rows in the result, not the cursor position, so three
			// stored rows give 3; an empty table leaves count at 0.
			if (cursor != null && cursor.moveToNext()) {
				count = cursor.getCount();
			}
			if (cursor != null) {
				cursor.close();
			}
		} catch (Exception e) {
		} finally {
			closeDatabase(db);
		}
		return count;
	}

	public synchronized boolean deleteRemarkName(String memberID) {
		// A blank memberID returns false without opening the database.
		if (!StringUtils.isBlank(memberID)) {
			String[] args = new String[]{memberID};
			return helper.executeSql("DELETE FROM RemarkName WHERE MemberID=?;", args);
		}
		return false;
	}

	public synchronized boolean deleteAllRemarkNames() {
		// The statement has no placeholders, so an empty argument array is passed.
		String[] args = new String[0];
		return helper.executeSql("DELETE FROM RemarkName;", args);
	}
}
