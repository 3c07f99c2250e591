/*
 * Writes PushConstants.defaultFlag as String.valueOf text under plain key 6, taking the constant's
 * value at run time, not at construction.
 */
package com.igexin.push.core.storage;

import com.igexin.push.core.PushConstants;
import com.igexin.push.db.TableInitTask;

class WriteDefaultFlagTask extends TableInitTask {
  final ConnectionManager connectionManager;

  WriteDefaultFlagTask(ConnectionManager connectionManager) {
    this.connectionManager = connectionManager;
  }

  @Override
  public void insertRows() {
    ConnectionManager.getDbHelper().writePlain(this.database, 6, String.valueOf(
        PushConstants.defaultFlag));
  }
}
