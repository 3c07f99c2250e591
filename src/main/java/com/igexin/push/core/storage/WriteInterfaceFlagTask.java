/*
 * Writes PushConstants.interfaceFlag as String.valueOf text under plain key 16; the constant is
 * read only when insertRows runs.
 */
package com.igexin.push.core.storage;

import com.igexin.push.core.PushConstants;
import com.igexin.push.db.TableInitTask;

class WriteInterfaceFlagTask extends TableInitTask {
  final ConnectionManager connectionManager;

  WriteInterfaceFlagTask(ConnectionManager connectionManager) {
    this.connectionManager = connectionManager;
  }

  @Override
  public void insertRows() {
    ConnectionManager.getDbHelper().writePlain(this.database, 16, String.valueOf(
        PushConstants.interfaceFlag));
  }
}
