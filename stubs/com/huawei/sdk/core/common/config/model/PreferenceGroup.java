// Stand-in for the Huawei device-id SDK core (com.huawei.sdk.core.common, not served): plain holders for the in-tree com.huawei.deviceid copy.
package com.huawei.sdk.core.common.config.model;

import java.util.HashMap;
import java.util.Map;

public class PreferenceGroup {
    private final Map<String, PreferenceEntry> entries = new HashMap<>();

    public PreferenceEntry getEntry(String key) {
        return this.entries.get(key);
    }
}
