/*
 * Supplies the insertRows step of a TableInitTask: it writes the current Config.intConfig1 and
 * Config.intConfig2 as text rows 1 and 2 of the config table, using the database the task
 * inherits.
 */
package com.igexin.push.config;

import com.igexin.push.db.TableInitTask;

class BasicDefaultsTask extends TableInitTask {
   final ConfigDataManager outer;

   BasicDefaultsTask(ConfigDataManager manager) {
      this.outer = manager;
   }

   @Override
   public void insertRows() {
      this.outer.saveString(this.database, 1, String.valueOf(Config.intConfig1));
      this.outer.saveString(this.database, 2, String.valueOf(Config.intConfig2));
   }
}
