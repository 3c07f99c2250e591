/*
 * Static shortcuts that forward a group and key to ValueLookup, reading an entry's description or
 * tag value.
 */
package com.huawei.deviceid;

import com.huawei.sdk.core.common.base.IdSourceBase;
import com.huawei.devicelookup.ValueLookup;

public abstract class IdProviderHelper extends IdSourceBase {

    public static String lookupString(String group, String key) {
        return ValueLookup.getDescription(group, key);
    }

    public static String lookupFallback(String group, String key) {
        return ValueLookup.getTagValue(group, key);
    }
}
