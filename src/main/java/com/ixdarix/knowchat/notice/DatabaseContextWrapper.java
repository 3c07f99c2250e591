/*
 * Moves SQLite database files opened through this context into the app's internal files directory,
 * or by default into a per-member database folder beneath it. getDatabasePath builds that folder
 * and an empty file when they are absent, and openOrCreateDatabase opens whatever path it returns,
 * so lookup and creation follow the same rule.
 */
package com.ixdarix.knowchat.notice;

import android.content.Context;
import android.content.ContextWrapper;
import android.database.DatabaseErrorHandler;
import android.database.sqlite.SQLiteDatabase;

import com.ixdarix.knowchat.common.manager.PrefsCache;

import java.io.File;
import java.io.IOException;

public class DatabaseContextWrapper extends ContextWrapper {

    /**
     * True places files under files/<memberId>/database/; false places them directly in the files
     * directory.
     */
    private boolean externalStorage = true;

    public DatabaseContextWrapper(Context base) {
        this(base, true);
    }

    public DatabaseContextWrapper(Context base, boolean externalStorage) {
        super(base);
        this.externalStorage = externalStorage;
    }

    /** 修改数据库文件的存储路径 */
    @Override
    public File getDatabasePath(String name) {
        // 获得文件夹路径
        String dirPath = getFilesDir().getAbsolutePath() + File.separator;
        if(externalStorage){
            // The member id is read on every call, so a different logged-in member resolves the
            // same name to a different file.
            dirPath +=  PrefsCache.getMemberId() + File.separator + "database" +File.separator;
        }
        File dir = new File(dirPath);
        if(!dir.exists()){
            dir.mkdirs();
        }
        // 获得文件路径
        File dbFile = new File(dirPath + name );
        if (!dbFile.exists()) {
            try {
                // An empty file is created ahead of time so the returned path exists even before
                // SQLite has written anything.
                dbFile.createNewFile();
            } catch (IOException e) {
               e.printStackTrace();
               // If the empty file cannot be created, the path is still returned and the database open reports the error.
            }
        }

        return dbFile;
    }

    @Override
    public SQLiteDatabase openOrCreateDatabase(String name, int mode, SQLiteDatabase.CursorFactory factory, DatabaseErrorHandler errorHandler) {
        // Only the resolved path and the cursor factory are passed on; the mode and errorHandler
        // arguments are not used.
        return SQLiteDatabase.openOrCreateDatabase(getDatabasePath(name), factory);
    }
}
