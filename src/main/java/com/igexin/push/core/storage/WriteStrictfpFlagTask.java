/*
 * Writes PushConstants.strictFlag as given, without conversion, as a plain value under key 13,
 * using its value at run time.
 */
package com.igexin.push.core.storage;

import com.igexin.push.core.PushConstants;
import com.igexin.push.db.TableInitTask;

class WriteStrictfpFlagTask extends TableInitTask {
  final ConnectionManager connectionManager;

  WriteStrictfpFlagTask(ConnectionManager connectionManager) {
    this.connectionManager = connectionManager;
  }

  @Override
  public void insertRows() {
    ConnectionManager.getDbHelper().writePlain(this.database, 13, PushConstants.strictFlag);
  }
}
