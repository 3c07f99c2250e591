/*
 * Writes PushConstants.continueFlag, converted with String.valueOf, as a plain value under key 32,
 * reading the constant when the task runs rather than when it is built.
 */
package com.igexin.push.core.storage;

import com.igexin.push.core.PushConstants;
import com.igexin.push.db.TableInitTask;

class WriteContinueFlagTask extends TableInitTask {
  final ConnectionManager connectionManager;

  WriteContinueFlagTask(ConnectionManager connectionManager) {
    this.connectionManager = connectionManager;
  }

  @Override
  public void insertRows() {
    ConnectionManager.getDbHelper().writePlain(this.database, 32, String.valueOf(
        PushConstants.continueFlag));
  }
}
