// Stand-in for the Huawei device-id SDK core (com.huawei.sdk.core.common, not served): plain holders for the in-tree com.huawei.deviceid copy.
package com.huawei.sdk.core.common.base;

import android.content.Context;

import com.huawei.sdk.core.common.storage.SharedStorage;

/** Values that a device-id provider keeps per group and key in its own preferences file. */
public abstract class IdSourceBase {
    public static String getStoredValue(Context context, String group, String key) {
        return SharedStorage.getString(context, "global_v2", group + "_" + key, "");
    }

    public static String getAltStoredValue(Context context, String group, String key) {
        return SharedStorage.getString(context, "global_v2", group + "_" + key + "_alt", "");
    }
}
