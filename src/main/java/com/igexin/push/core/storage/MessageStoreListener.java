/*
 * Callbacks that receive the SQLiteDatabase at its create, open and upgrade events; MessageStore
 * uses onOpen to load its rows.
 */
package com.igexin.push.core.storage;

import android.database.sqlite.SQLiteDatabase;

public interface MessageStoreListener {
  public void onCreate(SQLiteDatabase database);

  public void onOpen(SQLiteDatabase database);

  public void onUpgrade(SQLiteDatabase database);
}
