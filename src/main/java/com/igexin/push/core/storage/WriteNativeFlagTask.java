/*
 * Writes PushConstants.nativeFlag as given, without conversion, as a plain value under key 46,
 * read when the task runs.
 */
package com.igexin.push.core.storage;

import com.igexin.push.core.PushConstants;
import com.igexin.push.db.TableInitTask;

class WriteNativeFlagTask extends TableInitTask {
  final ConnectionManager connectionManager;

  WriteNativeFlagTask(ConnectionManager connectionManager) {
    this.connectionManager = connectionManager;
  }

  @Override
  public void insertRows() {
    ConnectionManager.getDbHelper().writePlain(this.database, 46, PushConstants.nativeFlag);
  }
}
