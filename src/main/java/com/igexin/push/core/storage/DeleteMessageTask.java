/*
 * Deletes from table ral the row whose id column equals the stored long when the task runner calls
 * insertRows with its database.
 */
package com.igexin.push.core.storage;

import android.content.ContentValues;

import com.igexin.push.db.TableInitTask;

class DeleteMessageTask extends TableInitTask {
  final MessageStore messageStore;
  final long timestamp;

  DeleteMessageTask(MessageStore messageStore, ContentValues values, long j) {
    super(values);
    this.messageStore = messageStore;
    this.timestamp = j;
  }

  @Override
  public void insertRows() {
    // The long id is bound as its decimal text, e.g. 42 becomes "42".
    database.delete("ral", "id=?", new String[]{String.valueOf(timestamp)});
  }
}
