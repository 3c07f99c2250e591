/*
 * Encrypts the stored string with the connection manager and writes it through the shared DB
 * helper under key 50 when isZero is true, otherwise under key 49.
 */
package com.igexin.push.core.storage;

import com.igexin.push.db.TableInitTask;

class WriteCaseStringTask extends TableInitTask {
  final ConnectionManager connectionManager;
  final boolean isZero;
  final String v;

  WriteCaseStringTask(ConnectionManager connectionManager, boolean z, String str) {
    this.connectionManager = connectionManager;
    this.isZero = z;
    this.v = str;
  }

  @Override
  public void insertRows() {
    ConnectionManager.getDbHelper().writeEncrypted(this.database, this.isZero ? 50 : 49,
        connectionManager.encrypt(this.v));
  }
}
