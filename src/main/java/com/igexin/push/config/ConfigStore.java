package com.igexin.push.config;

import org.json.JSONException;
import org.json.JSONObject;

/** Holds the server (idc) config last received or loaded. */
public class ConfigStore {
    private static JSONObject current = new JSONObject();
    private static boolean fromServer;

    /** Keeps the config; fromServer is true for a fresh server reply, false when loaded from the database. */
    public static synchronized void save(String json, boolean fromServer) throws JSONException {
        current = new JSONObject(json);
        ConfigStore.fromServer = fromServer;
    }
}
