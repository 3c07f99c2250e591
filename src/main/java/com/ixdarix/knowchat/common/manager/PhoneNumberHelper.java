/*
 * Adds or strips a "(+86)" style prefix on phone strings. Both the add and strip operations use
 * hasCountryCode to detect a prefix that is already there.
 */
package com.ixdarix.knowchat.common.manager;

import com.ixdarix.knowchat.config.ConfigKeys;
import com.ixdarix.knowchat.utils.StringUtils;

/**
 * 手机号帮助类
 */
public class PhoneNumberHelper {

    public static final String DEFAULT_REGION = ConfigKeys.DEFAULT_REGION_KEY;
    public static final String COUNTRY_CODE = "86";

    public static final String NONE = "None";
    public static final String HAVE = "Have";

    public static String addCountryCode(String phone) {
        if (hasCountryCode(phone)) {
            return phone;
        } else {
            // For example, "123" becomes "(+86)123"; a string that already has the prefix is
            // returned unchanged.
            return String.format("(+%1$s)%2$s", COUNTRY_CODE, phone);
        }
    }

    public static String removeCountryCode(String phone) {
        if (hasCountryCode(phone)) {
            // Removes everything up to and including the first ")", so "(+86)123" becomes "123".
            return phone.substring(phone.indexOf(")") + 1);
        } else {
            return phone;
        }
    }

    public static boolean hasCountryCode(String phone) {
        if (StringUtils.isEmpty(phone)) {
            return false;
        }
        // Needs both a leading "(+" and a ")" somewhere in the string; null or empty input returns
        // false.
        return phone.startsWith("(+") && phone.contains(")");
    }
}
