package com.ixdarix.knowchat.utils;

import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

import com.ixdarix.knowchat.activity.MyApplication;

public final class UriUtils {

    private UriUtils() {
    }

    /**
     * The file path of a "file://" or media "content://" URI (its DATA column); a plain path is
     * returned as it is. "" when it cannot be resolved.
     */
    public static String resolveFilePath(String uriString) {
        if (StringUtils.isEmpty(uriString)) {
            return "";
        }
        Uri uri = Uri.parse(uriString);
        String scheme = uri.getScheme();
        if (scheme == null) {
            return uriString;
        }
        if ("file".equals(scheme)) {
            return uri.getPath();
        }
        if ("content".equals(scheme)) {
            String[] projection = {MediaStore.MediaColumns.DATA};
            try (Cursor cursor = MyApplication.getInstance().getContentResolver()
                    .query(uri, projection, null, null, null)) {
                if (cursor != null && cursor.moveToFirst()) {
                    String path = cursor.getString(0);
                    return path == null ? "" : path;
                }
            } catch (Exception e) {
                Logger.info("resolveFilePath " + uriString + ": " + e);
            }
        }
        return "";
    }
}
