package com.huawei.agconnect.config.source;

import android.util.Log;

import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;

/** Looks paths such as "/client/app_id" up in a JSON config read from a stream. */
class StreamResolver implements StringResolver {
    private JSONObject json;

    StreamResolver(InputStream stream) {
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int n;
            while ((n = stream.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
            this.json = new JSONObject(out.toString("UTF-8"));
        } catch (Exception e) {
            Log.e("StreamResolver", "config read failed: " + e);
            this.json = new JSONObject();
        }
    }

    @Override
    public String getString(String path, String defaultString) {
        String[] parts = path.split("/");
        JSONObject node = this.json;
        for (int i = 0; i < parts.length; i++) {
            if (parts[i].isEmpty()) {
                continue;
            }
            if (i == parts.length - 1) {
                return node.has(parts[i]) ? node.optString(parts[i], defaultString) : defaultString;
            }
            node = node.optJSONObject(parts[i]);
            if (node == null) {
                return defaultString;
            }
        }
        return defaultString;
    }
}
