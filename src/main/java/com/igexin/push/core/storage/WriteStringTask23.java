/*
 * Encrypts the string given at construction with the connection manager and stores the result
 * under key 23 through the shared DB helper.
 */
package com.igexin.push.core.storage;

import com.igexin.push.db.TableInitTask;

class WriteStringTask23 extends TableInitTask {
  final ConnectionManager connectionManager;
  final String v;

  WriteStringTask23(ConnectionManager connectionManager, String str) {
    this.connectionManager = connectionManager;
    this.v = str;
  }

  @Override
  public void insertRows() {
    ConnectionManager.getDbHelper().writeEncrypted(this.database, 23,
        connectionManager.encrypt(this.v));
  }
}
