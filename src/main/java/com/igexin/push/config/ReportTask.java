/*
 * Table-init task that, when its rows are inserted, saves the current Config.newCount as text into
 * config column 16 through the given manager.
 */
package com.igexin.push.config;

import com.igexin.push.db.TableInitTask;

class ReportTask extends TableInitTask {
    final ConfigDataManager manager;

    ReportTask(ConfigDataManager manager) {
        super();
        this.manager = manager;
    }

    @Override
    public void insertRows() {
        this.manager.saveString(this.database, 16, String.valueOf(Config.newCount));
    }

}
