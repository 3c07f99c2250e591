/*
 * Copies the static Config fields into the config store under fixed numeric keys.
 * TableInitTask.begin first opens the writable database into the inherited database field and then
 * calls insertRows, so every save here uses that open handle. Flags and counters are stored as
 * their String.valueOf text. Several string settings are first encrypted with PushConstants.KEY
 * and stored as bytes.
 */
package com.igexin.push.config;

import com.igexin.base.core.crypto.Crypto;
import com.igexin.push.core.PushConstants;
import com.igexin.push.db.TableInitTask;

class KeywordsRowTask extends TableInitTask {

    /**
     * Set by the creator, and every write in insertRows goes through its saveString and saveBytes
     * methods.
     */
    final ConfigDataManager manager;

    KeywordsRowTask(ConfigDataManager configmanager) {
        super();
        manager = configmanager;
    }

    public void insertRows() {
        // Keys are not written in ascending order, and each call stores one Config field under its
        // own key. Reusing a key for another field would make the later call overwrite the earlier
        // value.
        manager.saveString(database, 4, String.valueOf(Config.tryEnabled));
        manager.saveString(database, 5, String.valueOf(Config.byteEnabled));
        manager.saveString(database, 6, String.valueOf(Config.socketEnabled));
        manager.saveString(database, 7, String.valueOf(Config.charEnabled));
        manager.saveString(database, 8, String.valueOf(Config.elseEnabled));
        manager.saveString(database, 9, String.valueOf(Config.gotoEnabled));
        manager.saveString(database, 13, String.valueOf(Config.longEnabled));
        manager.saveString(database, 14, String.valueOf(Config.thisEnabled));
        manager.saveString(database, 15, String.valueOf(Config.intCount));
        // Key 3 is the same key KeywordRowTask writes, so both tasks store the same forIntervalMs
        // text there.
        manager.saveString(database, 3, String.valueOf(Config.forIntervalMs));
        manager.saveString(database, 17, String.valueOf(Config.voidEnabled));
        manager.saveString(database, 18, String.valueOf(Config.breakEnabled));
        manager.saveString(database, 19, String.valueOf(Config.catchEnabled));
        // String settings such as the vendor, setting and host values go through Crypto.encrypt
        // and saveBytes rather than saveString, so they are stored encrypted, not as plain text.
        manager.saveBytes(database, 58, Crypto.encrypt(Config.strictfpVendors.getBytes(), PushConstants.KEY));
        manager.saveBytes(database, 21, Crypto.encrypt(Config.constSetting.getBytes(), PushConstants.KEY));
        manager.saveBytes(database, 22, Crypto.encrypt(Config.finalSetting.getBytes(), PushConstants.KEY));
        manager.saveString(database, 25, String.valueOf(Config.superEnabled));
        manager.saveString(database, 23, String.valueOf(Config.floatEnabled));
        manager.saveString(database, 27, String.valueOf(Config.returnRetries));
        // staticSuffix and excludedPackages are already strings, so they are saved without
        // conversion or encryption.
        manager.saveString(database, 28, Config.staticSuffix);
        manager.saveString(database, 29, String.valueOf(Config.switchEnabled));
        manager.saveString(database, 30, Config.excludedPackages);
        manager.saveString(database, 40, String.valueOf(Config.booleanRetryCount));
        manager.saveString(database, 41, String.valueOf(Config.defaultIntervalMs));
        manager.saveString(database, 42, String.valueOf(Config.extendsRetries));
        manager.saveString(database, 43, String.valueOf(Config.finallyLimit));
        manager.saveBytes(database, 45, Crypto.encrypt(Config.excludedModels.getBytes(), PushConstants.KEY));
        manager.saveBytes(database, 51, Crypto.encrypt(Config.privateSetting.getBytes(), PushConstants.KEY));
        manager.saveString(database, 55, String.valueOf(Config.abstractEnabled));
        manager.saveBytes(database, 56, Crypto.encrypt(Config.continueHost.getBytes(), PushConstants.KEY));
        manager.saveString(database, 47, String.valueOf(Config.interfaceEnabled));
        manager.saveString(database, 46, String.valueOf(Config.volatileEnabled));
        manager.saveString(database, 48, String.valueOf(Config.protectedEnabled));
        manager.saveString(database, 49, String.valueOf(Config.transientEnabled));
        manager.saveString(database, 52, String.valueOf(Config.implementsEnabled));
    }
}
