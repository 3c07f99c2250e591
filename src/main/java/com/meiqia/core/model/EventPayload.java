/*
 * Named event whose attributes collect in one JSONObject created with the instance; putEvent adds
 * string pairs and getPayload returns that same object.
 */
package com.meiqia.core.model;

import com.meiqia.core.util.Logger;

import org.json.JSONException;
import org.json.JSONObject;

public class EventPayload {
    private String name;
    private JSONObject payload = new JSONObject();

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * A failing put is logged and swallowed, so callers see no error; putting a key again replaces
     * its earlier value.
     */
    public void putEvent(String key, String value) {
        try {
            payload.put(key, value);
        } catch (JSONException e) {
            Logger.error("set event error " + e.toString());
        }
    }

    public JSONObject getPayload() {
        return payload;
    }
}
