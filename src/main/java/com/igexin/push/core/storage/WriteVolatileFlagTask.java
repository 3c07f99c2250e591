/*
 * Writes PushConstants.volatileFlag as String.valueOf text under plain key 15, taking the
 * constant's value when the task runs.
 */
package com.igexin.push.core.storage;

import com.igexin.push.core.PushConstants;
import com.igexin.push.db.TableInitTask;

class WriteVolatileFlagTask extends TableInitTask {
  final ConnectionManager connectionManager;

  WriteVolatileFlagTask(ConnectionManager connectionManager) {
    this.connectionManager = connectionManager;
  }

  @Override
  public void insertRows() {
    ConnectionManager.getDbHelper().writePlain(this.database, 15, String.valueOf(
        PushConstants.volatileFlag));
  }
}
