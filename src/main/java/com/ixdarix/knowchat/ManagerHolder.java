/*
 * Supplies one process-wide ManagerHolder through the holder-class idiom, so INSTANCE is built the
 * first time getInstance touches SingletonHolder. The holder then lazily creates a
 * SharedPrefsHelper and a Gson on first request and returns the same objects afterwards.
 */
package com.ixdarix.knowchat;

import com.google.gson.Gson;
import com.ixdarix.knowchat.activity.MyApplication;
import com.ixdarix.knowchat.common.manager.SharedPrefsHelper;

public class ManagerHolder {
    public static ManagerHolder getInstance() {
        return SingletonHolder.INSTANCE;
    }
    
    private SharedPrefsHelper manager;
    private Gson gson;
    
    private static class SingletonHolder {
        public static final ManagerHolder INSTANCE = new ManagerHolder();
    }
    
    public SharedPrefsHelper getManager() {
        if (manager == null) {
            // Built from whatever MyApplication.getInstance() returns at the first call. That
            // helper is then kept for every later call.
            manager = new SharedPrefsHelper(MyApplication.getInstance());
        }
        return manager;
    }
    
    public Gson getGson() {
        if (gson == null) {
            gson = new Gson();
        }
        return gson;
    }
}
