/*
 * Keeps an in-memory list of timed message entries mirrored in SQLite table ral. add, updateTime
 * and remove change the list immediately and submit insert, update or delete tasks to the shared
 * thread pool. onOpen fills the list from the table when the database opens and deletes rows older
 * than three days. The list is a CopyOnWriteArrayList, so the counting and search loops walk a
 * snapshot while other threads add or remove entries.
 */
package com.igexin.push.core.storage;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.igexin.base.core.net.ThreadPool;
import com.igexin.base.util.HexUtils;
import com.igexin.push.core.model.TimedEntry;

import java.util.Iterator;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class MessageStore implements MessageStoreListener {
  private static MessageStore instance = null;

  /**
   * Entries keyed by timestamp, which doubles as the ral row id; searches take the first match if
   * ids repeat.
   */
  private List<TimedEntry> messages;

  private MessageStore() {
    messages = new CopyOnWriteArrayList<TimedEntry>();
  }

  /**
   * Counts entries whose status equals b; add uses it to enforce per-type caps.
   */
  private int countByType(byte b) {
    int count = 0;
    for (TimedEntry message : messages) {
      if (message.getStatus() == b) {
        count++;
      }
    }
    return count;
  }

  /**
   * Linear search by timestamp that returns the first match, or null when none exists.
   */
  private TimedEntry findById(long j) {
    for (TimedEntry message : messages) {
      if (message.getTimestamp() == j) {
        return message;
      }
    }
    return null;
  }

  /**
   * Creates the single instance on the first call and returns that same one afterwards.
   */
  public static MessageStore getInstance() {
    if (instance == null) {
      instance = new MessageStore();
    }
    return instance;
  }

  /**
   * Maps an entry to the ral columns: id from the timestamp, data as the hex encoding of the
   * payload bytes, type from the status, time from the duration.
   */
  private static ContentValues toContentValues(TimedEntry message) {
    ContentValues cv = new ContentValues();
    cv.put("id", message.getTimestamp());
    cv.put("data", HexUtils.encode(message.getPayload().getBytes()));
    cv.put("type", message.getStatus());
    cv.put("time", message.getDuration());
    return cv;
  }

  /**
   * Finds the first entry of status b in list order, which is the earliest one added or loaded,
   * then removes it from memory and submits its row delete; any error is swallowed.
   */
  private void removeFirstByType(byte b) {
    TimedEntry message = null;
    try {
      Iterator<TimedEntry> iterator = this.messages.iterator();
      while (iterator.hasNext()) {
        TimedEntry temp = iterator.next();
        if (temp.getStatus() == b) {
          message = temp;
          break;
        }
      }
      if (message != null) {
        remove(message.getTimestamp(), true, true);
      }
    } catch (Throwable unused) {
    }
  }

  public void add(TimedEntry timestamp) {
    if (timestamp != null) {
      // beyond 108 entries only types 2 and 7 are accepted; some types have their own caps
      if (messages.size() < 108
          || timestamp.getStatus() == 2
          || timestamp.getStatus() == 7) {
        // Types 2 and 7 first remove the earliest entry of the same type, so a type already
        // present keeps a single entry. Types 3, 5, 6 and 8 are dropped once their count reaches
        // 90, 3, 10 or 3; with three type-5 entries, a fourth returns here unstored. Other types
        // are only limited by the size check.
        switch (timestamp.getStatus()) {
          case 2:
          case 7:
            removeFirstByType(timestamp.getStatus());
            break;
          case 3:
            if (countByType((byte) 3) >= 90) {
              return;
            }
            break;
          case 5:
            if (countByType((byte) 5) >= 3) {
              return;
            }
            break;
          case 6:
            if (countByType((byte) 6) >= 10) {
              return;
            }
            break;
          case 8:
            if (countByType((byte) 8) >= 3) {
              return;
            }
            break;
        }
        messages.add(timestamp);
        ThreadPool.getInstance()
            .submit(new InsertMessageTask(this, toContentValues(timestamp)), false, true);
      }
    }
  }

  /**
   * Returns the live list rather than a copy, so a caller's changes alter the store directly
   * without touching the table.
   */
  public List<TimedEntry> getMessages() {
    return this.messages;
  }

  /**
   * Sets the duration of the entry with this id and submits an update of its row; returns false
   * and submits nothing when no entry matches.
   */
  public boolean updateTime(long id, long time) {
    TimedEntry findById = findById(id);
    if (findById != null) {
      findById.setDuration(time);
      ThreadPool.getInstance()
          .submit(new UpdateMessageTask(this, toContentValues(findById), id), true, true);
      return true;
    }
    return false;
  }

  @Override
  public void onOpen(SQLiteDatabase database) {
    // Reads every ral row and decodes the hex data column back to a string for each kept entry.
    Cursor cursor = null;
    try {
      cursor = database.rawQuery("select id,data,type,time from ral", null);
      long currentTimeMillis = System.currentTimeMillis();
      if (cursor != null) {
        while (cursor.moveToNext()) {
          long id = cursor.getLong(0);
          byte b = (byte) cursor.getInt(2);
          long time = cursor.getLong(3);
          // rows older than three days are deleted instead of loaded
          if (currentTimeMillis - time > 259200000) {
            // While the list is still being filled, remove normally finds no matching entry and so
            // submits a delete built from empty values.
            remove(id, true, true);
          } else {
            messages.add(
                new TimedEntry(id, new String(HexUtils.decode(cursor.getBlob(1))), b, time));
          }
        }
      }
      // Normal completion and a caught Exception both fall through to the close below when a
      // cursor exists; any other Throwable closes the cursor and is rethrown.
      if (cursor == null) {
        return;
      }
    } catch (Exception unused) {
      if (cursor == null) {
        return;
      }
    } catch (Throwable throwable) {
      if (cursor != null) {
        cursor.close();
      }
      throw throwable;
    }
    cursor.close();
  }

  /**
   * Creation and upgrade hooks do no work for this store.
   */
  @Override
  public void onCreate(SQLiteDatabase database) {
  }

  @Override
  public void onUpgrade(SQLiteDatabase database) {
  }

  /**
   * Drops the entry with id j from memory if present; when async is true it submits a delete of
   * row j even without a match, using empty values. runnable is passed as the first flag and its
   * negation as the second.
   */
  public void remove(long j, boolean async, boolean runnable) {
    TimedEntry findById = findById(j);
    if (findById != null) {
      messages.remove(findById);
    }
    if (async) {
      ThreadPool.getInstance()
          .submit(
              new DeleteMessageTask(this,
                  findById != null ? toContentValues(findById) : new ContentValues(), j),
              runnable,
              !runnable);
    }
  }
}
