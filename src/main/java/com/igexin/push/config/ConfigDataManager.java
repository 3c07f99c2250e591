/*
 * Saves and restores SDK settings in a SQLite table named config, with one row per integer id and
 * a value column that holds either text or an encrypted blob. The public save methods write
 * nothing themselves; each hands a task object to the shared ThreadPool, and those tasks call back
 * into saveString or saveBytes with the task's database. onUpgrade writes the in-memory Config
 * fields out as text. onOpen reads every row back into Config, ListStore and ConfigStore. When the
 * stored SDK version string differs from the current one, onOpen then clears extension records or
 * leftover tdata_ files and stores the new version with a zero timestamp.
 */
package com.igexin.push.config;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import com.igexin.base.core.crypto.Crypto;
import com.igexin.base.util.log.Logger;
import com.igexin.base.core.net.ThreadPool;
import com.igexin.push.core.PushConstants;
import com.igexin.push.core.ServiceManager;
import com.igexin.push.core.model.TaskGroup;
import com.igexin.push.core.model.TaskRecord;
import com.igexin.push.core.parser.ListParser;
import com.igexin.push.core.storage.ConnectionManager;
import com.igexin.push.core.storage.MessageStoreListener;
import com.igexin.push.extension.ExtensionManager;
import com.igexin.push.util.DeviceInfo;

import java.io.File;
import java.util.Iterator;

import org.json.JSONArray;
import org.json.JSONObject;

public class ConfigDataManager implements MessageStoreListener {
   /**
    * Prefix for every log line written by this class.
    */
   public static final String TAG;
   private static ConfigDataManager instance;

   static {
      TAG = "com.igexin.push.int.if";
   }

   /**
    * Creates the shared instance on the first call and returns that same object on later calls.
    */
   public static ConfigDataManager getInstance() {
      if(instance == null) {
         instance = new ConfigDataManager();
      }

      return instance;
   }

   /**
    * The id is passed as a bound argument to the "id = ?" clause, not concatenated into the SQL.
    */
   final void deleteById(SQLiteDatabase database, int id) {
      database.delete("config", "id = ?", new String[]{String.valueOf(id)});
   }

   /**
    * replace inserts the row, and if it conflicts with a unique constraint in the table, the
    * existing row is replaced, so a second save for the same id does not add another row.
    */
   final void saveString(SQLiteDatabase database, int id, String value) {
      ContentValues values = new ContentValues();
      values.put("id", Integer.valueOf(id));
      values.put("value", value);
      database.replace("config", null, values);
   }

   /**
    * onOpen decrypts the blob ids before using them, so bytes written here for those ids must
    * already be encrypted.
    */
   final void saveBytes(SQLiteDatabase database, int id, byte[] value) {
      ContentValues values = new ContentValues();
      values.put("id", Integer.valueOf(id));
      // Stored as a blob, which onOpen reads back with getBlob for the blob ids only.
      values.put("value", value);
      database.replace("config", null, values);
   }

   public void clearExtInfo() {
      // onOpen schedules this after it drops the in-memory extension records during a version
      // change.
      ThreadPool.getInstance().execute(new ClearExtInfoTask(this), true, false);
   }

   /**
    * Creates no rows; rows come only from the save tasks and onUpgrade.
    */
   @Override
   public void onCreate(SQLiteDatabase database) {
   }

   public void saveExtInfo(TaskGroup group) {
      // A null group returns at once, so no task is scheduled.
      if(group == null) {
         return;
      }

      ThreadPool.getInstance().execute(new SaveExtInfoTask(this, group), true, false);
   }

   public void saveIdcConfig(String value) {
      ThreadPool.getInstance().execute(new SaveIdcConfigTask(this, value), true, false);
   }

   public void saveDeviceIdDefault() {
      // Uses the flags false, true, the reverse of the ext-info and IDC saves above.
      ThreadPool.getInstance().execute(new DeviceIdDefaultTask(this), false, true);
   }

   /**
    * Writes the current in-memory Config values as text rows. If a reference value is null it is
    * stored as the text "null", and onOpen leaves the field unchanged when it reads that text.
    */
   @Override
   public void onUpgrade(SQLiteDatabase database) {
      this.saveString(database, 1, String.valueOf(Config.intConfig1));
      this.saveString(database, 2, String.valueOf(Config.intConfig2));
      this.saveString(database, 3, String.valueOf(Config.longConfig3));
      this.saveString(database, 4, String.valueOf(Config.boolConfig4));
      this.saveString(database, 5, String.valueOf(Config.boolConfig5));
      this.saveString(database, 6, String.valueOf(Config.boolConfig6));
      this.saveString(database, 7, String.valueOf(Config.boolConfig7));
      this.saveString(database, 8, String.valueOf(Config.boolConfig8));
      this.saveString(database, 9, String.valueOf(Config.boolConfig9));
      // Ids 10 to 12 get no row here, and 23, which onOpen reads as a boolean, is not written by
      // this method.
      this.saveString(database, 13, String.valueOf(Config.boolConfig13));
      this.saveString(database, 14, String.valueOf(Config.boolConfig14));
      this.saveString(database, 15, String.valueOf(Config.intConfig15));
      this.saveString(database, 16, String.valueOf(Config.intConfig16));
      this.saveString(database, 17, String.valueOf(Config.boolConfig17));
      this.saveString(database, 18, String.valueOf(Config.boolConfig18));
      this.saveString(database, 19, String.valueOf(Config.boolConfig19));
      this.saveString(database, 25, String.valueOf(Config.boolConfig25));
   }

   public void saveBasicDefaults() {
      ThreadPool.getInstance().execute(new BasicDefaultsTask(this), false, true);
   }

   @Override
   public void onOpen(SQLiteDatabase database) {
      // Declared outside the try so the finally block can close it, even when the query or the
      // loop fails.
      Cursor cursor = null;

      try {
         // Rows are applied in ascending id order, so row 20 has set Config.sharedState before the
         // version check after the loop looks at it.
         cursor = database.rawQuery("select id, value from config order by id", null);
         if(cursor != null) {
            while(cursor.moveToNext()) {
               int id = cursor.getInt(0);
               String string;
               byte[] bs;

               // A row whose value cannot be read or decrypted is logged and skipped, and the loop
               // moves on to the next row.
               try {
                  // these ids are stored as encrypted blobs, all others as plain text
                  if(id != 20 && id != 21 && id != 22 && id != 24 && id != 26 && id != 45 && id != 51 && id != 56 && id != 58) {
                     string = cursor.getString(1);
                     bs = null;
                  } else {
                     bs = cursor.getBlob(1);
                     if(bs != null) {
                        bs = Crypto.decrypt(bs, PushConstants.encryptKey);
                     }

                     string = null;
                  }
               } catch (Throwable e) {
                  Logger.log(TAG + "|" + e.toString());
                  continue;
               }

               // Each branch above sets only one of string and bs, so passing this check means the
               // value that the matching case uses is non-null.
               if(bs == null && string == null) {
                  continue;
               }

               switch(id) {
               case 1:
                  // The literal text "null", which onUpgrade writes for a null reference, leaves
                  // the field unchanged. Text that does not parse throws NumberFormatException
                  // into the outer catch and ends the loop: for example, "abc" in row 1 leaves
                  // rows 2 and above unread.
                  if(!string.equals("null")) {
                     Config.intConfig1 = Integer.valueOf(string);
                  }
                  break;
               case 2:
                  if(!string.equals("null")) {
                     Config.intConfig2 = Integer.valueOf(string);
                  }
                  break;
               case 3:
                  if(!string.equals("null")) {
                     Config.longConfig3 = Long.valueOf(string);
                  }
                  break;
               case 4:
                  if(!string.equals("null")) {
                     // Boolean.valueOf never throws: "true" in any letter case gives true, and any
                     // other text gives false.
                     Config.boolConfig4 = Boolean.valueOf(string);
                  }
                  break;
               case 5:
                  if(!string.equals("null")) {
                     Config.boolConfig5 = Boolean.valueOf(string);
                  }
                  break;
               case 6:
                  if(!string.equals("null")) {
                     Config.boolConfig6 = Boolean.valueOf(string);
                  }
                  break;
               case 7:
                  if(!string.equals("null")) {
                     Config.boolConfig7 = Boolean.valueOf(string);
                  }
                  break;
               case 8:
                  if(!string.equals("null")) {
                     Config.boolConfig8 = Boolean.valueOf(string);
                  }
                  break;
               case 9:
                  if(!string.equals("null")) {
                     Config.boolConfig9 = Boolean.valueOf(string);
                  }
                  break;
               case 13:
                  if(!string.equals("null")) {
                     Config.boolConfig13 = Boolean.valueOf(string);
                  }
                  break;
               case 14:
                  if(!string.equals("null")) {
                     Config.boolConfig14 = Boolean.valueOf(string);
                  }
                  break;
               case 15:
                  if(!string.equals("null")) {
                     Config.intConfig15 = Integer.valueOf(string);
                  }
                  break;
               case 16:
                  if(!string.equals("null")) {
                     Config.intConfig16 = Integer.valueOf(string);
                  }
                  break;
               case 17:
                  if(!string.equals("null")) {
                     Config.boolConfig17 = Boolean.valueOf(string);
                  }
                  break;
               case 18:
                  if(!string.equals("null")) {
                     Config.boolConfig18 = Boolean.valueOf(string);
                  }
                  break;
               case 19:
                  if(!string.equals("null")) {
                     Config.boolConfig19 = Boolean.valueOf(string);
                  }
                  break;
               case 20:
                  try {
                     // The decrypted bytes are decoded with the platform default charset. If the
                     // JSON cannot be parsed, the error is logged and sharedState keeps its
                     // earlier value.
                     String json = new String(bs);
                     Config.sharedState = ExtensionManager.getInstance().parseExtInfo(new JSONObject(json));
                  } catch (Exception e) {
                     Logger.log(TAG + "|" + e.toString());
                  }
                  break;
               case 21:
                  // Blob-backed strings have no "null" check, so whatever text was decrypted is
                  // assigned as is.
                  Config.stringConfig21 = new String(bs);
                  break;
               case 22:
                  Config.stringConfig22 = new String(bs);
                  break;
               case 23:
                  if(!string.equals("null")) {
                     Config.boolConfig23 = Boolean.valueOf(string);
                  }
                  break;
               case 24:
                  try {
                     ConfigStore.save(new String(bs), false);
                  } catch (Exception e) {
                     // a malformed entry is skipped
                  }
                  break;
               case 25:
                  if(!string.equals("null")) {
                     Config.boolConfig25 = Boolean.valueOf(string);
                  }
                  break;
               case 26:
                  try {
                     String json = new String(bs);
                     // The JSON array text is parsed by ListParser, and the parsed result replaces
                     // the items in ListStore.
                     ListStore.setItems(ListParser.parse(new JSONArray(json)));
                  } catch (Exception e) {
                     // a malformed entry is skipped
                  }
                  break;
               case 27:
                  if(!string.equals("null")) {
                     Config.intConfig27 = Integer.valueOf(string);
                  }
                  break;
               case 28:
                  if(!string.equals("null")) {
                     // Text fields keep the raw column text, except for the literal "null".
                     Config.stringConfig28 = string;
                  }
                  break;
               case 29:
                  if(!string.equals("null")) {
                     Config.boolConfig29 = Boolean.valueOf(string);
                  }
                  break;
               case 30:
                  if(!string.equals("null")) {
                     Config.stringConfig30 = string;
                  }
                  break;
               case 40:
                  if(!string.equals("null")) {
                     Config.intConfig40 = Integer.valueOf(string);
                  }
                  break;
               case 41:
                  if(!string.equals("null")) {
                     Config.intConfig41 = Integer.valueOf(string).intValue();
                  }
                  break;
               case 42:
                  if(!string.equals("null")) {
                     Config.intConfig42 = Integer.valueOf(string);
                  }
                  break;
               case 43:
                  if(!string.equals("null")) {
                     Config.intConfig43 = Integer.valueOf(string);
                  }
                  break;
               case 45:
                  Config.hideRightIconBlackList = new String(bs);
                  Logger.log(TAG + "|read from db hideRightIconBlackList = " + Config.hideRightIconBlackList);
                  break;
               case 46:
                  if(!string.equals("null")) {
                     Config.boolConfig46 = Boolean.valueOf(string);
                  }
                  break;
               case 47:
                  if(!string.equals("null")) {
                     Config.boolConfig47 = Boolean.valueOf(string);
                  }
                  break;
               case 48:
                  if(!string.equals("null")) {
                     Config.boolConfig48 = Boolean.valueOf(string);
                  }
                  break;
               case 49:
                  if(!string.equals("null")) {
                     Config.boolConfig49 = Boolean.valueOf(string);
                  }
                  break;
               case 51:
                  Config.idBlackList = new String(bs);
                  Logger.log(TAG + "|read from db IDBlackList =" + Config.idBlackList);
                  // The black-list check runs only when the decrypted list is non-empty.
                  if(!TextUtils.isEmpty(Config.idBlackList)) {
                     ServiceManager.getInstance().checkBlackList();
                  }
                  break;
               case 52:
                  if(!string.equals("null")) {
                     Config.boolConfig52 = Boolean.valueOf(string);
                  }
                  break;
               case 55:
                  if(!string.equals("null")) {
                     Config.boolConfig55 = Boolean.valueOf(string);
                  }
                  break;
               case 56:
                  Config.applinkDomains = new String(bs);
                  Logger.log(TAG + "|read from db applinkDomains =" + Config.applinkDomains);
                  break;
               case 58:
                  Config.stringConfig58 = new String(bs);
                  break;
               // Ids with no case, such as 10 or 44, are read but ignored.
               default:
                  break;
               }
            }
         }
      } catch (Throwable e) {
         // reading stops at the first failure, values loaded so far are kept
      } finally {
         if(cursor != null) {
            cursor.close();
         }
      }

      Logger.log(TAG + "|current ver = 2.13.3.0, last ver = " + PushConstants.lastVersion);
      if(!"2.13.3.0".equals(PushConstants.lastVersion)) {
         // If extension records were loaded, each record's content is removed through DeviceInfo,
         // the in-memory map is dropped and clearExtInfo is scheduled.
         if(Config.sharedState != null) {
            if(!Config.sharedState.getTasks().isEmpty()) {
               Logger.log(TAG + "|extMap is empty  = false");
               // Each record's content is passed to DeviceInfo.remove, and null records are
               // skipped.
               Iterator iterator = Config.sharedState.getTasks().keySet().iterator();

               while(iterator.hasNext()) {
                  TaskRecord record = Config.sharedState.getTasks().get(iterator.next());
                  if(record != null) {
                     DeviceInfo.remove(record.getContent());
                  }
               }
            }

            Config.sharedState = null;
            this.clearExtInfo();
         } else {
            // Only when no extension records were loaded, the files in dataDir whose names start
            // with "tdata_" are deleted.
            try {
               // If dataDir is not a listable directory, listFiles returns null, the length access
               // throws, the catch swallows it, and no file is deleted.
               File[] files = (new File(PushConstants.dataDir)).listFiles();
               int length = files.length;

               for(int i = 0; i < length; ++i) {
                  File file = files[i];
                  if(file.getName().startsWith("tdata_")) {
                     file.delete();
                  }
               }
            } catch (Exception e) {
            }
         }

         // Both branches end here: the current version string is saved and the timestamp is reset
         // to 0.
         ConnectionManager.getInstance().saveVersion("2.13.3.0");
         ConnectionManager.getInstance().saveTimestamp(0L);
      }

   }

   /**
    * Runs on the thread pool, like saveIdcConfig.
    */
   public void saveIdcConfigArray(String value) {
      ThreadPool.getInstance().execute(new SaveIdcConfigArrayTask(this, value), true, false);
   }

   public void report() {
      // Like the other default-row tasks, this passes the flags false, true.
      ThreadPool.getInstance().execute(new ReportTask(this), false, true);
   }

   public void saveKeywordRow() {
      // Writes through KeywordRowTask on the thread pool; the caller does not wait for it.
      ThreadPool.getInstance().execute(new KeywordRowTask(this), false, true);
   }

   public void saveKeywordsRow() {
      // Does the same through KeywordsRowTask.
      ThreadPool.getInstance().execute(new KeywordsRowTask(this), false, true);
   }
}
