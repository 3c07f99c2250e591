package com.igexin.push.core.sort;

import com.igexin.push.protocol.AppInfo;

import java.util.TreeSet;

/** The apps logged in over the push connection, one entry per app key. */
public class LoginStore {
    private final TreeSet<AppInfo> apps = new TreeSet<>(new ItemComparator(this));

    public synchronized boolean add(AppInfo app) {
        return this.apps.add(app);
    }
}
