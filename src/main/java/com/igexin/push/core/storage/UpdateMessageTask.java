/*
 * Overwrites the ral row whose id equals the stored long with the parent's values;
 * MessageStore.updateTime submits it after changing an entry's duration.
 */
package com.igexin.push.core.storage;

import android.content.ContentValues;

import com.igexin.push.db.TableInitTask;

class UpdateMessageTask extends TableInitTask {
  final MessageStore messageStore;
  final long timestamp;

  UpdateMessageTask(MessageStore messageStore, ContentValues values, long j) {
    super(values);
    this.messageStore = messageStore;
    this.timestamp = j;
  }

  @Override
  public void insertRows() {
    database.update("ral", values, "id=?", new String[]{String.valueOf(timestamp)});
  }
}
