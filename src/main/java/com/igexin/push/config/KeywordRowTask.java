package com.igexin.push.config;

import com.igexin.push.db.TableInitTask;

class KeywordRowTask extends TableInitTask {

    final ConfigDataManager manager;

    KeywordRowTask(ConfigDataManager configmanager) {
        manager = configmanager;
        super();
    }

    /**
     * Writes only key 3, the interval value; KeywordsRowTask writes the same key.
     */
    public void insertRows() {
        manager.saveString(database, 3, String.valueOf(Config.forIntervalMs));
    }
}
