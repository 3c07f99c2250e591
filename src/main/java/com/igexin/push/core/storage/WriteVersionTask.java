/*
 * Stores the string given at construction unencrypted, as a plain value under key 3, through the
 * shared DB helper.
 */
package com.igexin.push.core.storage;

import com.igexin.push.db.TableInitTask;

class WriteVersionTask extends TableInitTask {
  final ConnectionManager connectionManager;
  final String v;

  WriteVersionTask(ConnectionManager connectionManager, String str) {
    this.connectionManager = connectionManager;
    this.v = str;
  }

  @Override
  public void insertRows() {
    ConnectionManager.getDbHelper().writePlain(this.database, 3, this.v);
  }
}
