/*
 * Static pass-throughs to the device store held by the PreferenceRegistry singleton, with no
 * caching or checks of their own. getRawToken and setCachedValue read and write the same uuid
 * field that DeviceIdManager.getOrCreateUuid checks first and fills after a storage lookup or
 * generation.
 */
package com.huawei.devicelookup;

import android.content.Context;

import com.huawei.sdk.core.common.config.model.PreferenceRegistry;

import java.util.Set;

public abstract class IdentityAccessor {

    /**
     * Returns the store's uuid field, not its token; getToken reads the token.
     */
    public static String getRawToken() {
        return PreferenceRegistry.getInstance().getDeviceStore().getUuid();
    }

    public static int getFlagsA() {
        return PreferenceRegistry.getInstance().getDeviceStore().getPrimaryFlags();
    }

    public static int getFlagsB() {
        return PreferenceRegistry.getInstance().getDeviceStore().getSecondaryFlags();
    }

    public static Set<String> getKeySet() {
        return PreferenceRegistry.getInstance().getGroupNames();
    }

    /**
     * Writes the uuid field that getRawToken reads.
     */
    public static void setCachedValue(String value) {
        PreferenceRegistry.getInstance().getDeviceStore().setUuid(value);
    }

    public static Context getContext() {
        return PreferenceRegistry.getInstance().getDeviceStore().getContext();
    }

    public static String getAltValue() {
        return PreferenceRegistry.getInstance().getDeviceStore().getAltValue();
    }

    public static void setAltValue(String value) {
        PreferenceRegistry.getInstance().getDeviceStore().setAltValue(value);
    }

    /**
     * Reads the token field that BaseIdProvider.isSerialStored loads and tests.
     */
    public static String getToken() {
        return PreferenceRegistry.getInstance().getDeviceStore().getToken();
    }

    public static void setToken(String token) {
        PreferenceRegistry.getInstance().getDeviceStore().setToken(token);
    }

    public static String getRawValue() {
        return PreferenceRegistry.getInstance().getDeviceStore().getRawValue();
    }

    public static String getRawId() {
        return PreferenceRegistry.getInstance().getDeviceStore().getRawId();
    }

    public static String getRawSecondary() {
        return PreferenceRegistry.getInstance().getDeviceStore().getRawSecondary();
    }
}
