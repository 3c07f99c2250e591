/*
 * Records background music tracks for short videos in one SQLite table keyed by BgmID, which holds
 * VideoMusic.cacheKey. Saves and deletes go through the helper's executeSql, while the read path
 * lists stored tracks but keeps only those that VideoMusic.isDownloaded reports present for the
 * given context.
 */
package com.ixdarix.knowchat.database;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.ixdarix.knowchat.notice.NoticeDatabaseHelper;
import com.ixdarix.knowchat.entity.VideoMusic;

import java.util.ArrayList;

/**
 * 小视频背景音数据库
 */
public class VideoMusicDatabase extends BaseTollDatabase {
	private static final String databaseName = "SVideoMusic.db";
	private static final int version = 1;
	private static final String createSql = "CREATE TABLE IF NOT EXISTS SVideoMusic(BgmID TEXT PRIMARY KEY NOT NULL,BgmName TEXT,BgmURL TEXT);";
	private NoticeDatabaseHelper helper;
	private static volatile VideoMusicDatabase instance;

	private VideoMusicDatabase(Context context) {
		super();
		helper = new NoticeDatabaseHelper(context, this, false);
	}

	public static VideoMusicDatabase getInstance(Context context) {
		if (instance == null) {
			synchronized (VideoMusicDatabase.class) {
				if (instance == null) {
					instance = new VideoMusicDatabase(context.getApplicationContext());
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

	public synchronized boolean saveVideoMusic(VideoMusic videoMusic) {
		if (videoMusic != null) {
			String[] args = new String[]{videoMusic.cacheKey, videoMusic.title, videoMusic.url};
			// REPLACE overwrites an existing row with the same cacheKey; a null videoMusic returns
			// false and writes nothing.
			return helper.executeSql("REPLACE INTO SVideoMusic(BgmID,BgmName,BgmURL) VALUES(?,?,?);", args);
		}
		return false;
	}

	public synchronized void deleteVideoMusic(String bgmID) {
		String[] args = new String[]{bgmID};
		helper.executeSql("DELETE FROM SVideoMusic WHERE BgmID=?;", args);
	}

	public synchronized ArrayList<VideoMusic> getAvailableVideoMusic(Context context) {
		ArrayList<VideoMusic> videoMusicList = new ArrayList<>();
		SQLiteDatabase db = null;
		Cursor cursor = null;
		try {
			db = helper.getReadableDatabase();
			// BgmID is TEXT, so ordering is by string: IDs 10, 2 and 9 come back as 10, 2, 9.
			cursor = db.rawQuery("SELECT * FROM SVideoMusic ORDER BY BgmID ASC;", null);
			if (cursor != null) {
				while (cursor.moveToNext()) {
					VideoMusic videoMusic = new VideoMusic();
					videoMusic.cacheKey = cursor.getString(cursor.getColumnIndex("BgmID"));
					videoMusic.title = cursor.getString(cursor.getColumnIndex("BgmName"));
					videoMusic.url = cursor.getString(cursor.getColumnIndex("BgmURL"));
					// Tracks not reported as downloaded are skipped, so the list can be shorter
					// than the table.
					if (videoMusic.isDownloaded(context)) {
						videoMusicList.add(videoMusic);
					}
				}
			}
		} catch (Exception e) {
		} finally {
			if (cursor != null) {
				cursor.close();
			}
			closeDatabase(db);
		}
		// If the query throws midway, the tracks gathered before the failure are still returned,
		// because the list is filled in place.
		return videoMusicList;
	}

	public synchronized boolean deleteAllVideoMusic() {
		String[] args = new String[0];
		return helper.executeSql("DELETE FROM SVideoMusic;", args);
	}
}
