/*
 * Writes one message row into table ral using replace, which inserts the values or replaces a row
 * that conflicts on a key.
 */
package com.igexin.push.core.storage;

import android.content.ContentValues;

import com.igexin.push.db.TableInitTask;

class InsertMessageTask extends TableInitTask {
  final MessageStore messageStore;

  InsertMessageTask(MessageStore messageStore, ContentValues values) {
    super(values);
    this.messageStore = messageStore;
  }

  @Override
  public void insertRows() {
    database.replace("ral", null, values);
  }
}
