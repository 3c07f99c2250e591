/*
 * Serializes a task group through the extension manager singleton, logs the text, and stores its
 * encrypted bytes through the config manager when the inherited table-init task calls insertRows.
 */
package com.igexin.push.config;

import com.igexin.base.core.crypto.Crypto;
import com.igexin.base.util.log.Logger;
import com.igexin.push.core.PushConstants;
import com.igexin.push.core.model.TaskGroup;
import com.igexin.push.db.TableInitTask;
import com.igexin.push.extension.ExtensionManager;

class SaveExtInfoTask extends TableInitTask {
   final ConfigDataManager manager;
   final TaskGroup taskGroup;

   SaveExtInfoTask(ConfigDataManager manager, TaskGroup taskGroup) {
      this.manager = manager;
      this.taskGroup = taskGroup;
   }

   @Override
   public void insertRows() {
      // If serialize returns null, getBytes below throws a NullPointerException and nothing is
      // saved; getBytes encodes with the platform default charset.
      String serialized = ExtensionManager.getInstance().serialize(this.taskGroup);
      Logger.info(ConfigDataManager.TAG + "|ConfigDataManager saveExtInfoData:" + serialized);
      // The serialized data is stored encrypted under id 20
      this.manager.saveBytes(this.database, 20, Crypto.encrypt(serialized.getBytes(), PushConstants.ENCRYPT_KEY));
   }
}
