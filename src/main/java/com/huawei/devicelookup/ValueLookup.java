/*
 * Typed getters over one PreferenceEntry, found by group name and entry key in PreferenceRegistry.
 * Each method resolves the entry through lookupEntry; when none resolves, it answers a fixed
 * default rather than reading anything, so callers can't tell an absent entry from one holding
 * that default. DeviceIdManager reaches getDescription and getTagValue through IdProviderHelper.
 */
package com.huawei.devicelookup;

import com.huawei.sdk.core.common.config.model.PreferenceEntry;
import com.huawei.sdk.core.common.config.model.PreferenceGroup;
import com.huawei.sdk.core.common.config.model.PreferenceRegistry;

import java.util.Map;

public abstract class ValueLookup {

    /**
     * Returns null when the group is missing; the alltype substitution applies only to that exact
     * key, so other keys are looked up unchanged.
     */
    private static PreferenceEntry lookupEntry(String group, String key) {
        PreferenceGroup preferenceGroup = PreferenceRegistry.getInstance().getGroup(group);
        if (preferenceGroup != null) {
            // "alltype" prefers the "oper" entry and falls back to "maint"
            if ("alltype".equals(key)) {
                PreferenceEntry oper = preferenceGroup.getEntry("oper");
                return oper == null ? preferenceGroup.getEntry("maint") : oper;
            }
            return preferenceGroup.getEntry(key);
        }
        return null;
    }

    /**
     * A missing entry, including an alltype lookup where neither oper nor maint exists, gives 7.
     */
    public static int getRetryLimit(String group, String key) {
        PreferenceEntry entry = lookupEntry(group, key);
        if (entry != null) {
            return entry.getRetryLimit();
        }
        return 7;
    }

    /**
     * No entry gives 10; otherwise the stored value is passed through unchanged.
     */
    public static int getTimeoutMs(String group, String key) {
        PreferenceEntry entry = lookupEntry(group, key);
        if (entry != null) {
            return entry.getTimeoutMs();
        }
        return 10;
    }

    /**
     * Defaults to true when no entry resolves, like isWritable and unlike isEnabledForKey, which
     * defaults to false.
     */
    public static boolean isAllowedByDefault(String group, String key) {
        PreferenceEntry entry = lookupEntry(group, key);
        if (entry != null) {
            return entry.isAllowedByDefault();
        }
        return true;
    }

    public static String getLabel(String group, String key) {
        PreferenceEntry entry = lookupEntry(group, key);
        if (entry != null) {
            return entry.getLabel();
        }
        return "";
    }

    /**
     * A missing entry makes this a silent no-op, so the timestamp is dropped.
     */
    public static void setTimestamp(String group, String key, long timestamp) {
        PreferenceEntry entry = lookupEntry(group, key);
        if (entry != null) {
            entry.setTimestamp(timestamp);
        }
    }

    public static boolean isEnabledForKey(String group, String key) {
        PreferenceEntry entry = lookupEntry(group, key);
        if (entry != null) {
            return entry.isKeyEnabled();
        }
        return false;
    }

    public static String getTypeName(String group, String key) {
        PreferenceEntry entry = lookupEntry(group, key);
        if (entry != null) {
            return entry.getTypeName();
        }
        return "";
    }

    public static boolean isWritable(String group, String key) {
        PreferenceEntry entry = lookupEntry(group, key);
        if (entry != null) {
            return entry.isWritable();
        }
        return true;
    }

    public static String getSourceName(String group, String key) {
        PreferenceEntry entry = lookupEntry(group, key);
        if (entry != null) {
            return entry.getSourceName();
        }
        return "";
    }

    /**
     * Reached from DeviceIdManager.getDeviceValue via IdProviderHelper.lookupFallback; gives ""
     * without an entry.
     */
    public static String getTagValue(String group, String key) {
        PreferenceEntry entry = lookupEntry(group, key);
        if (entry != null) {
            return entry.getTagValue();
        }
        return "";
    }

    /**
     * Unlike the string getters, a missing entry gives null rather than an empty value, so callers
     * must check before iterating.
     */
    public static Map<String, String> getAttributes(String group, String key) {
        PreferenceEntry entry = lookupEntry(group, key);
        if (entry != null) {
            return entry.getAttributes();
        }
        return null;
    }

    /**
     * Reached from DeviceIdManager.decodeValue via IdProviderHelper.lookupString.
     */
    public static String getDescription(String group, String key) {
        PreferenceEntry entry = lookupEntry(group, key);
        if (entry != null) {
            return entry.getDescription();
        }
        return "";
    }

    public static String getOwnerName(String group, String key) {
        PreferenceEntry entry = lookupEntry(group, key);
        if (entry != null) {
            return entry.getOwnerName();
        }
        return "";
    }

    public static String getCategory(String group, String key) {
        PreferenceEntry entry = lookupEntry(group, key);
        if (entry != null) {
            return entry.getCategory();
        }
        return "";
    }

    /**
     * 0L is returned when no entry resolves, which can't be told apart from an entry whose last
     * update is stored as 0.
     */
    public static long getLastUpdated(String group, String key) {
        PreferenceEntry entry = lookupEntry(group, key);
        if (entry != null) {
            return entry.getLastUpdated();
        }
        return 0L;
    }

}
