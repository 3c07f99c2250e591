// Stand-in for the Huawei device-id SDK core (com.huawei.sdk.core.common, not served): plain holders for the in-tree com.huawei.deviceid copy.
package com.huawei.sdk.core.common.config.model;

import java.util.HashMap;
import java.util.Map;

public class PreferenceEntry {
    private final PreferenceValues values = new PreferenceValues();
    private final Map<String, String> attributes = new HashMap<>();
    private boolean enabled;
    private boolean active;
    private boolean allowedByDefault = true;
    private boolean keyEnabled;
    private boolean writable = true;
    private int retryLimit = 7;
    private int timeoutMs = 10;
    private long lastUpdated;
    private String label = "";
    private String typeName = "";
    private String sourceName = "";
    private String tagValue = "";
    private String description = "";
    private String ownerName = "";
    private String category = "";

    public PreferenceValues getValues() {
        return this.values;
    }

    public boolean isEnabled() {
        return this.enabled;
    }

    public boolean isActive() {
        return this.active;
    }

    public int getRetryLimit() {
        return this.retryLimit;
    }

    public int getTimeoutMs() {
        return this.timeoutMs;
    }

    public boolean isAllowedByDefault() {
        return this.allowedByDefault;
    }

    public String getLabel() {
        return this.label;
    }

    public void setTimestamp(long timestamp) {
        this.lastUpdated = timestamp;
    }

    public long getLastUpdated() {
        return this.lastUpdated;
    }

    public boolean isKeyEnabled() {
        return this.keyEnabled;
    }

    public String getTypeName() {
        return this.typeName;
    }

    public boolean isWritable() {
        return this.writable;
    }

    public String getSourceName() {
        return this.sourceName;
    }

    public String getTagValue() {
        return this.tagValue;
    }

    public Map<String, String> getAttributes() {
        return this.attributes;
    }

    public String getDescription() {
        return this.description;
    }

    public String getOwnerName() {
        return this.ownerName;
    }

    public String getCategory() {
        return this.category;
    }
}
