/*
 * Writes PushConstants.stateFlag as a plain value under key 2 through the shared DB helper, then
 * resets device info when the cached id is missing or too short.
 */
package com.igexin.push.core.storage;

import com.igexin.push.core.PushConstants;
import com.igexin.push.db.TableInitTask;
import com.igexin.push.util.DeviceInfo;

class ResetConfigTask extends TableInitTask {
  final ConnectionManager connectionManager;

  ResetConfigTask(ConnectionManager connectionManager) {
    this.connectionManager = connectionManager;
  }

  @Override
  public void insertRows() {
    ConnectionManager.getDbHelper().writePlain(this.database, 2, PushConstants.stateFlag);
    String cachedDeviceSerial = DeviceInfo.getCachedId();
    // An id of "abcde" (length 5) triggers a reset, while a six-character id is kept.
    if (cachedDeviceSerial == null || cachedDeviceSerial.length() <= 5) {
      DeviceInfo.reset();
    }
  }
}
