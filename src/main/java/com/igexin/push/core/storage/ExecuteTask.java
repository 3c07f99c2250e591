/*
 * Hands the task's database to the connection manager to initialize its tables, then refreshes
 * cached device info, in that order.
 */
package com.igexin.push.core.storage;

import com.igexin.push.db.TableInitTask;
import com.igexin.push.util.DeviceInfo;

class ExecuteTask extends TableInitTask {
  final ConnectionManager connectionManager;

  ExecuteTask(ConnectionManager connectionManager) {
    this.connectionManager = connectionManager;
  }

  @Override
  public void insertRows() {
    connectionManager.initTables(this.database);
    DeviceInfo.refresh();
  }
}
