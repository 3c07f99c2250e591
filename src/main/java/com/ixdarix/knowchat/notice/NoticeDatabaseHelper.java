/*
 * Adapts a BaseTollDatabase description to SQLiteOpenHelper: the name, version, create and upgrade
 * steps all come from that object. The file lives wherever DatabaseContextWrapper resolves the
 * name.
 */
package com.ixdarix.knowchat.notice;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.ixdarix.knowchat.database.BaseTollDatabase;

public class NoticeDatabaseHelper extends SQLiteOpenHelper {

    private BaseTollDatabase manager;

    public NoticeDatabaseHelper(Context context ,BaseTollDatabase manager){
        this(context , manager, true);
    }

    public NoticeDatabaseHelper(Context context ,BaseTollDatabase manager , boolean externalStorage){
        // Wrapping the context makes the helper open the database at the wrapper's redirected
        // path; the two-argument constructor selects the per-member folder.
        super(new DatabaseContextWrapper(context , externalStorage), manager.getDatabaseName(),null, manager.getVersion());
        this.manager = manager;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        manager.onCreate(db);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        manager.onUpgrade(db, oldVersion, newVersion);
    }

    /**
     * Returns false if opening or executing throws, after logging the error. The database is
     * closed in finally, so each call opens it again.
     */
    public boolean executeSql(String sql,Object[] objects) {
        SQLiteDatabase database = null;
        try {
            database = getWritableDatabase();
            database.execSQL(sql, objects);
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        } finally {
            if(null != database){
                database.close();
            }
        }
        return true;
    }

}
