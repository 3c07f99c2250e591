/*
 * Declares the database name, version, create and upgrade hooks that each toll store supplies,
 * plus a close that tolerates a null database.
 */
package com.ixdarix.knowchat.database;

import android.database.sqlite.SQLiteDatabase;

public abstract class BaseTollDatabase {

    public abstract  String getDatabaseName();

    public abstract void onCreate(SQLiteDatabase sqLiteDatabase);

    public abstract void onUpgrade(SQLiteDatabase sqLiteDatabase, int i, int i1);

    public abstract int getVersion();

    public void closeDatabase(SQLiteDatabase db) {
        if (db != null) db.close();
    }



}
