/*
 * Reads per-entry identity values from PreferenceRegistry, addressing a record by a group name
 * (primaryKey) and an entry name (secondaryKey). Each value and presence accessor goes through
 * lookupRecord and answers "" or false when the group, the entry or its values are missing.
 * isEntryEnabled and isEntryActive read flags on the entry itself rather than on its values.
 */
package com.huawei.devicelookup;

import com.huawei.sdk.core.common.config.model.PreferenceEntry;
import com.huawei.sdk.core.common.config.model.PreferenceGroup;
import com.huawei.sdk.core.common.config.model.PreferenceRegistry;
import com.huawei.sdk.core.common.config.model.PreferenceValues;

public abstract class DeviceIdFacade {

    /**
     * Feeds bit 2 of KeyedIdSource.getSourceFlags.
     */
    public static boolean isPrimaryKeyPresent(String primaryKey, String secondaryKey) {
        PreferenceValues values = lookupRecord(primaryKey, secondaryKey);
        return values != null && values.isPrimaryKeyPresent();
    }

    /**
     * Feeds bit 4 of KeyedIdSource.getSourceFlags.
     */
    public static boolean isSecondaryKeyPresent(String primaryKey, String secondaryKey) {
        PreferenceValues values = lookupRecord(primaryKey, secondaryKey);
        return values != null && values.isSecondaryKeyPresent();
    }

    public static boolean isTertiaryKeyPresent(String primaryKey, String secondaryKey) {
        PreferenceValues values = lookupRecord(primaryKey, secondaryKey);
        return values != null && values.isTertiaryKeyPresent();
    }

    public static String getPrimaryValue(String primaryKey, String secondaryKey) {
        PreferenceValues values = lookupRecord(primaryKey, secondaryKey);
        if (values != null) {
            return values.getPrimaryValue();
        }
        return "";
    }

    /**
     * Feeds bit 1 of KeyedIdSource.getSourceFlags.
     */
    public static boolean isQuaternaryKeyPresent(String primaryKey, String secondaryKey) {
        PreferenceValues values = lookupRecord(primaryKey, secondaryKey);
        return values != null && values.isQuaternaryKeyPresent();
    }

    public static String getSecondaryValue(String primaryKey, String secondaryKey) {
        PreferenceValues values = lookupRecord(primaryKey, secondaryKey);
        if (values != null) {
            return values.getSecondaryValue();
        }
        return "";
    }

    /**
     * Looks up the group by the first name, then the entry within it; null means either level is
     * missing or getValues returned null.
     */
    private static PreferenceValues lookupRecord(String group, String group2) {
        PreferenceGroup group3 = PreferenceRegistry.getInstance().getGroup(group);
        if (group3 != null) {
            PreferenceEntry entry = group3.getEntry(group2);
            if (entry != null) {
                return entry.getValues();
            }
        }
        return null;
    }

    public static String getTertiaryValue(String primaryKey, String secondaryKey) {
        PreferenceValues values = lookupRecord(primaryKey, secondaryKey);
        if (values != null) {
            return values.getTertiaryValue();
        }
        return "";
    }

    public static String getQuaternaryValue(String primaryKey, String secondaryKey) {
        PreferenceValues values = lookupRecord(primaryKey, secondaryKey);
        if (values != null) {
            return values.getQuaternaryValue();
        }
        return "";
    }

    /**
     * Uses the same two-step lookup as lookupRecord but reads the entry's enabled flag, giving
     * false when the group or entry is missing.
     */
    public static boolean isEntryEnabled(String group, String group2) {
        PreferenceGroup group3 = PreferenceRegistry.getInstance().getGroup(group);
        if (group3 != null) {
            PreferenceEntry entry = group3.getEntry(group2);
            if (entry != null) {
                return entry.isEnabled();
            }
        }
        return false;
    }

    /**
     * DeviceIdManager.getIdentityPair relies on this to decide whether to return a real pair; a
     * missing group or entry counts as inactive.
     */
    public static boolean isEntryActive(String group, String group2) {
        PreferenceGroup group3 = PreferenceRegistry.getInstance().getGroup(group);
        if (group3 != null) {
            PreferenceEntry entry = group3.getEntry(group2);
            if (entry != null) {
                return entry.isActive();
            }
        }
        return false;
    }

}
