/*
 * Encrypts a string payload with the shared push key and saves it under id 26 through the config
 * manager when insertRows runs.
 */
package com.igexin.push.config;

import com.igexin.base.core.crypto.Crypto;
import com.igexin.push.core.PushConstants;
import com.igexin.push.db.TableInitTask;

class SaveIdcConfigArrayTask extends TableInitTask {
   final ConfigDataManager manager;
   final String payload;

   SaveIdcConfigArrayTask(ConfigDataManager manager, String payload) {
      this.manager = manager;
      this.payload = payload;
   }

   @Override
   public void insertRows() {
      // A null payload throws a NullPointerException at getBytes before saveBytes is reached.
      this.manager.saveBytes(this.database, 26, Crypto.encrypt(this.payload.getBytes(), PushConstants.ENCRYPT_KEY));
   }
}
