/*
 * Writes PushConstants.publicFlag as given, without conversion, as a plain value under key 48,
 * read when the task runs.
 */
package com.igexin.push.core.storage;

import com.igexin.push.core.PushConstants;
import com.igexin.push.db.TableInitTask;

class WritePublicFlagTask extends TableInitTask {
  final ConnectionManager connectionManager;

  WritePublicFlagTask(ConnectionManager connectionManager) {
    this.connectionManager = connectionManager;
  }

  @Override
  public void insertRows() {
    ConnectionManager.getDbHelper().writePlain(this.database, 48, PushConstants.publicFlag);
  }
}
