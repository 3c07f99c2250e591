/*
 * Saves the current Config.forIntervalMs value as text under key 3 when the inherited begin runs
 * insertRows on the database.
 */
package com.igexin.push.config;

import com.igexin.push.db.TableInitTask;

class KeywordRowTask extends TableInitTask {

    final ConfigDataManager manager;

    KeywordRowTask(ConfigDataManager configmanager) {
        super();
        manager = configmanager;
    }

    public void insertRows() {
        manager.saveString(database, 3, String.valueOf(Config.forIntervalMs));
    }
}
