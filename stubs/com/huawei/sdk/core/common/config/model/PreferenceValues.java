// Stand-in for the Huawei device-id SDK core (com.huawei.sdk.core.common, not served): plain holders for the in-tree com.huawei.deviceid copy.
package com.huawei.sdk.core.common.config.model;

public class PreferenceValues {
    private String primaryValue = "";
    private String secondaryValue = "";
    private String tertiaryValue = "";
    private String quaternaryValue = "";

    public boolean isPrimaryKeyPresent() {
        return !this.primaryValue.isEmpty();
    }

    public boolean isSecondaryKeyPresent() {
        return !this.secondaryValue.isEmpty();
    }

    public boolean isTertiaryKeyPresent() {
        return !this.tertiaryValue.isEmpty();
    }

    public boolean isQuaternaryKeyPresent() {
        return !this.quaternaryValue.isEmpty();
    }

    public String getPrimaryValue() {
        return this.primaryValue;
    }

    public String getSecondaryValue() {
        return this.secondaryValue;
    }

    public String getTertiaryValue() {
        return this.tertiaryValue;
    }

    public String getQuaternaryValue() {
        return this.quaternaryValue;
    }
}
