/*
 * Looks up configuration values in the app's string resources. Each path is turned into a resource
 * name by hashKey, resolved to an identifier in the app's own package, and then read. A failure at
 * any step yields the caller's default. The class holds only the context, so lookups share no
 * mutable state.
 */
package com.huawei.agconnect.config.source;

import android.content.Context;
import android.content.res.Resources;
import android.text.TextUtils;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

class ResourceResolver implements StringResolver {
    private static final String KEY_PREFIX = "agc_";
    private static final String RESOURCE_TYPE = "string";
    private final Context context;

    /**
     * constructor
     *
     * @param context context
     */
    ResourceResolver(Context context) {
        this.context = context;
    }

    /**
     * method: getString
     *
     * @param path path
     * @param defaultString defaultString
     * @return string
     */
    @Override
    public String getString(String path, String defaultString) {
        String key = hashKey(path);
        // hashKey returns an empty string when UTF-8 or SHA-256 is unavailable, so no lookup is
        // attempted in that case.
        if (TextUtils.isEmpty(key)) {
            return defaultString;
        } else {
            String packageName = this.context.getPackageName();
            Resources resources = this.context.getResources();
            int identifier = resources.getIdentifier(key, "string", packageName);
            // getIdentifier returns 0 when no string resource has that name.
            if (identifier == 0) {
                return defaultString;
            } else {
                try {
                    // Resolving the identifier can still throw NotFoundException, which also falls
                    // back to the default.
                    return this.context.getResources().getString(identifier);
                } catch (Resources.NotFoundException e) {
                    return defaultString;
                }
            }
        }
    }

    // Resource name is "agc_" followed by the hex SHA-256 of the path.
    private static String hashKey(String key) {
        try {
            byte[] bytes = key.getBytes("UTF-8");
            return "agc_" + HexUtils.encode(sha256(bytes));
        } catch (UnsupportedEncodingException e) {
            return "";
        } catch (NoSuchAlgorithmException e) {
            return "";
        }
    }

    private static byte[] sha256(byte[] input) throws NoSuchAlgorithmException {
        MessageDigest digest = MessageDigest.getInstance("SHA-256");
        return digest.digest(input);
    }
}
