// Stand-in for the Huawei device-id SDK core (com.huawei.sdk.core.common, not served): plain holders for the in-tree com.huawei.deviceid copy.
package com.huawei.sdk.core.common.config.model;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

/** Holds the device store and the settings groups by name. */
public final class PreferenceRegistry {
    private static final PreferenceRegistry INSTANCE = new PreferenceRegistry();
    private final DeviceStore deviceStore = new DeviceStore();
    private final Map<String, PreferenceGroup> groups = new HashMap<>();

    public static PreferenceRegistry getInstance() {
        return INSTANCE;
    }

    public DeviceStore getDeviceStore() {
        return this.deviceStore;
    }

    public synchronized PreferenceGroup getGroup(String name) {
        return this.groups.get(name);
    }

    public synchronized Set<String> getGroupNames() {
        return this.groups.keySet();
    }
}
