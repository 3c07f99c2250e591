/*
 * Persists the boolean given at construction as the plain text "true" or "false" under key 40
 * through the shared DB helper.
 */
package com.igexin.push.core.storage;

import com.igexin.push.db.TableInitTask;

class WriteBoolFlagTask extends TableInitTask {
  final ConnectionManager connectionManager;
  final boolean flag;

  WriteBoolFlagTask(ConnectionManager connectionManager, boolean z) {
    this.connectionManager = connectionManager;
    this.flag = z;
  }

  @Override
  public void insertRows() {
    ConnectionManager.getDbHelper().writePlain(this.database, 40, String.valueOf(this.flag));
  }
}
