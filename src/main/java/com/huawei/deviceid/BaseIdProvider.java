/*
 * Resolves a device identity by trying sources in a fixed order: subclasses supply the raw values
 * through abstract hooks, and this class falls back to values cached in the device store of
 * PreferenceRegistry. getDeviceIdentity is the entry point and tries the cached UDID, then the
 * IMEI, then the serial. Only after those does it consult the bit mask from getSourceFlags,
 * choosing buildIdentityFallback or buildIdentityByFlags by whether a token is present. The read
 * helpers share one pattern: they fill an empty store field from LoadingDialog and then return the
 * store's value, so later calls reuse it.
 */
package com.huawei.deviceid;

import android.content.Context;
import android.text.TextUtils;

import com.huawei.sdk.core.common.config.model.DeviceStore;
import com.huawei.sdk.core.common.config.model.PreferenceRegistry;
import com.huawei.identity.IdentityResult;
import com.huawei.identity.IdentityType;

public abstract class BaseIdProvider {

    /**
     * With flags 4 and 1 both set (for example 5), the serial goes through hashValue and is
     * reported as UDID before any emptiness test. Flag 1 alone yields SN only for a non-empty
     * serial. Flag 2 returns IMEI without an emptiness check, so it always ends the search.
     */
    private IdentityResult buildIdentityByFlags(int flags, Context context) {
        String value = "";
        if ((flags & 4) != 0 && (flags & 1) != 0) {
            return new IdentityResult(IdentityType.UDID, hashValue(readSerial(context)));
        }
        if ((flags & 1) != 0) {
            value = readSerial(context);
            if (!TextUtils.isEmpty(value)) {
                return new IdentityResult(IdentityType.SN, value);
            }
        }
        if ((flags & 2) != 0) {
            String imei = readImei(context);
            return new IdentityResult(IdentityType.IMEI, imei);
        }
        // Reached when flag 2 is unset and no serial was taken; value is the serial read under
        // flag 1, or "" if flag 1 was unset.
        return new IdentityResult(IdentityType.EMPTY, value);
    }

    private String readImei(Context context) {
        DeviceStore store = PreferenceRegistry.getInstance().getDeviceStore();
        if (TextUtils.isEmpty(store.getImei())) {
            store.setImei(LoadingDialog.getImei(context));
        }
        return store.getImei();
    }

    /**
     * Any nonzero mask first tries the stored UDID; for example, mask 5 with an empty UDID skips
     * IMEI because bit 2 is unset, then returns SN with whatever serial is read.
     */
    private IdentityResult buildIdentityFallback(int flags, Context context) {
        String result = "";
        if (flags != 0) {
            result = readUdid();
            if (!TextUtils.isEmpty(result)) {
                return new IdentityResult(IdentityType.UDID, result);
            }
        }
        if ((flags & 2) != 0) {
            result = readImei(context);
            if (!TextUtils.isEmpty(result)) {
                return new IdentityResult(IdentityType.IMEI, result);
            }
        }
        if ((flags & 1) != 0) {
            String serial = readSerial(context);
            return new IdentityResult(IdentityType.SN, serial);
        }
        return new IdentityResult(IdentityType.EMPTY, result);
    }

    private String readSerial(Context context) {
        DeviceStore store = PreferenceRegistry.getInstance().getDeviceStore();
        if (TextUtils.isEmpty(store.getSerial())) {
            store.setSerial(LoadingDialog.getSerial(context));
        }
        return store.getSerial();
    }

    /**
     * Reports whether the store holds a non-empty token, loading it through initToken only while
     * the stored token is empty.
     */
    private boolean isSerialStored() {
        DeviceStore store = PreferenceRegistry.getInstance().getDeviceStore();
        if (TextUtils.isEmpty(store.getToken())) {
            store.initToken(LoadingDialog.getToken());
        }
        return !TextUtils.isEmpty(store.getToken());
    }

    private String readUdid() {
        DeviceStore store = PreferenceRegistry.getInstance().getDeviceStore();
        if (TextUtils.isEmpty(store.getUdid())) {
            store.setUdid(LoadingDialog.getUdid());
        }
        return store.getUdid();
    }

    public IdentityResult getDeviceIdentity(Context context) {
        String cachedUdid = getCachedUdid();
        if (!TextUtils.isEmpty(cachedUdid)) {
            return new IdentityResult(IdentityType.UDID, cachedUdid);
        }
        String imei = getImeiFromSource();
        if (!TextUtils.isEmpty(imei)) {
            return new IdentityResult(IdentityType.IMEI, imei);
        }
        // The token check decides both how a source serial is reported (SN with a token, hashed
        // UDID without) and which flag-driven builder runs when no serial exists.
        boolean isSerialStored = isSerialStored();
        String serialFromSource = getSerialFromSource();
        if (!TextUtils.isEmpty(serialFromSource)) {
            if (isSerialStored) {
                return new IdentityResult(IdentityType.SN, serialFromSource);
            }
            return new IdentityResult(IdentityType.UDID, hashValue(serialFromSource));
        }
        if (isSerialStored) {
            int sourceFlags = getSourceFlags();
            return buildIdentityFallback(sourceFlags, context);
        }
        int sourceFlags = getSourceFlags();
        return buildIdentityByFlags(sourceFlags, context);
    }

    public abstract String getCachedUdid();

    /**
     * Applied to the serial whenever it is reported as UDID, both in getDeviceIdentity and in
     * buildIdentityByFlags.
     */
    public abstract String hashValue(String input);

    public abstract String getSerialFromSource();

    public abstract String getImeiFromSource();

    public abstract int getSourceFlags();

}
