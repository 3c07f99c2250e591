/*
 * Stores two encrypted values through the shared DB helper, then refreshes device info. Key 1 gets
 * the signature of the client id's string bytes. Key 20 gets the session key as encrypted by the
 * connection manager.
 */
package com.igexin.push.core.storage;

import com.igexin.push.core.PushConstants;
import com.igexin.push.db.TableInitTask;
import com.igexin.push.util.DeviceInfo;
import com.igexin.push.util.SigningHelper;

class WriteAppIdTask extends TableInitTask {
  final ConnectionManager connectionManager;

  WriteAppIdTask(ConnectionManager connectionManager) {
    this.connectionManager = connectionManager;
  }

  @Override
  public void insertRows() {
    ConnectionManager.getDbHelper().writeEncrypted(this.database, 1, SigningHelper.sign(String.valueOf(
        PushConstants.clientId).getBytes()));
    ConnectionManager.getDbHelper().writeEncrypted(this.database, 20, connectionManager.encrypt(
        PushConstants.sessionKey));
    DeviceInfo.refresh();
  }
}
