/*
 * Follows the same steps as SaveIdcConfigArrayTask but under id 24: it encrypts the payload string
 * with the shared push key and saves it through the config manager.
 */
package com.igexin.push.config;

import com.igexin.base.core.crypto.Crypto;
import com.igexin.push.core.PushConstants;
import com.igexin.push.db.TableInitTask;

class SaveIdcConfigTask extends TableInitTask {
   final ConfigDataManager manager;
   final String payload;

   SaveIdcConfigTask(ConfigDataManager manager, String payload) {
      this.manager = manager;
      this.payload = payload;
   }

   @Override
   public void insertRows() {
      // getBytes encodes with the platform default charset before encryption.
      this.manager.saveBytes(this.database, 24, Crypto.encrypt(this.payload.getBytes(), PushConstants.ENCRYPT_KEY));
   }
}
