// Stand-in for the ShanYan one-key login SDK (com.chuanglan.shanyan_sdk, sign-in, not served): the store of the in-tree SDK copy for reports waiting to be uploaded (kept in memory).
package com.chuanglan.shanyan_sdk.storage;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

public class ReportStore {
    private final List<Object> reports = new ArrayList<>();

    public ReportStore(Context context) {
    }

    public synchronized void save(Object deviceInfo) {
        this.reports.add(deviceInfo);
    }

    public synchronized void save(Object event, boolean force) {
        this.reports.add(event);
    }

    public synchronized int count() {
        return this.reports.size();
    }
}
