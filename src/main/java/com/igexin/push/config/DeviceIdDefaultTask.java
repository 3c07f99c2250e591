/*
 * TableInitTask whose insertRows stores the current Config.intConfig15 as text in row 15 of the
 * config table, using the database the task inherits.
 */
package com.igexin.push.config;

import com.igexin.push.db.TableInitTask;

class DeviceIdDefaultTask extends TableInitTask {
   final ConfigDataManager outer;

   DeviceIdDefaultTask(ConfigDataManager manager) {
      this.outer = manager;
   }

   @Override
   public void insertRows() {
      this.outer.saveString(this.database, 15, String.valueOf(Config.intConfig15));
   }
}
