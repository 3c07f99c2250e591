// Stand-in for the Huawei device-id SDK core (com.huawei.sdk.core.common, not served): plain holders for the in-tree com.huawei.deviceid copy.
package com.huawei.sdk.core.common.config.model;

import android.content.Context;

/** In-memory device values, filled lazily by the device-id providers. */
public class DeviceStore {
    private Context context;
    private String imei = "";
    private String serial = "";
    private String token = "";
    private String udid = "";
    private String uuid = "";
    private String idPairFirst = "";
    private String idPairSecond = "";
    private String altValue = "";
    private String rawValue = "";
    private String rawId = "";
    private String rawSecondary = "";
    private int primaryFlags;
    private int secondaryFlags;

    public Context getContext() {
        return this.context;
    }

    public String getImei() {
        return this.imei;
    }

    public void setImei(String imei) {
        this.imei = imei;
    }

    public String getSerial() {
        return this.serial;
    }

    public void setSerial(String serial) {
        this.serial = serial;
    }

    public String getToken() {
        return this.token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void initToken(String token) {
        this.token = token;
    }

    public String getUdid() {
        return this.udid;
    }

    public void setUdid(String udid) {
        this.udid = udid;
    }

    public String getUuid() {
        return this.uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public String getIdPairFirst() {
        return this.idPairFirst;
    }

    public void setIdPairFirst(String idPairFirst) {
        this.idPairFirst = idPairFirst;
    }

    public String getIdPairSecond() {
        return this.idPairSecond;
    }

    public void setIdPairSecond(String idPairSecond) {
        this.idPairSecond = idPairSecond;
    }

    public String getAltValue() {
        return this.altValue;
    }

    public void setAltValue(String altValue) {
        this.altValue = altValue;
    }

    public String getRawValue() {
        return this.rawValue;
    }

    public String getRawId() {
        return this.rawId;
    }

    public String getRawSecondary() {
        return this.rawSecondary;
    }

    public int getPrimaryFlags() {
        return this.primaryFlags;
    }

    public int getSecondaryFlags() {
        return this.secondaryFlags;
    }
}
