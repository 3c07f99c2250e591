/*
 * Passes null as the bytes for id 20, the same id that SaveExtInfoTask fills with encrypted
 * serialized data.
 */
package com.igexin.push.config;

import com.igexin.push.db.TableInitTask;

class ClearExtInfoTask extends TableInitTask {
   final ConfigDataManager manager;

   ClearExtInfoTask(ConfigDataManager manager) {
      this.manager = manager;
   }

   @Override
   public void insertRows() {
      this.manager.saveBytes(this.database, 20, null);
   }
}
