package com.ixdarix.knowchat.utils;

import com.ixdarix.knowchat.R;
import com.ixdarix.knowchat.activity.MyApplication;
import com.ixdarix.knowchat.common.manager.PrefsCache;

import java.net.URLEncoder;
import java.util.regex.Pattern;

public class StringUtils {

    private static final Pattern PHONE_PATTERN = Pattern.compile("^1\\d{10}$");
    private static final Pattern EMAIL_PATTERN =
            Pattern.compile("^[\\w.+-]+@[\\w-]+(\\.[\\w-]+)+$");

    public static boolean isEmpty(CharSequence value) {
        return value == null || value.length() == 0;
    }

    public static boolean isNotEmpty(CharSequence value) {
        return !isEmpty(value);
    }

    public static boolean isBlank(CharSequence value) {
        return value == null || value.toString().trim().isEmpty();
    }

    public static boolean isAnyEmpty(CharSequence... values) {
        if (values == null) {
            return true;
        }
        for (CharSequence value : values) {
            if (isEmpty(value)) {
                return true;
            }
        }
        return false;
    }

    public static boolean isAnyBlank(CharSequence... values) {
        if (values == null) {
            return true;
        }
        for (CharSequence value : values) {
            if (isBlank(value)) {
                return true;
            }
        }
        return false;
    }

    public static boolean isEqual(String a, String b) {
        return a == null ? b == null : a.equals(b);
    }

    public static String nullToEmpty(String value) {
        return value == null ? "" : value;
    }

    /** Removes every whitespace character, inside the text too. */
    public static String removeWhitespace(String value) {
        if (value == null) {
            return null;
        }
        return value.replaceAll("\\s", "");
    }

    /**
     * The message of a ReturnText such as "#FAILURE#$Busy$": the text after the first "$" without
     * the last character ("Busy"). Null or too short text gives the server-busy string.
     */
    public static String extractErrorMessage(String returnText) {
        try {
            return returnText.substring(returnText.indexOf("$") + 1, returnText.length() - 1);
        } catch (Exception e) {
            return MyApplication.getInstance().getString(R.string.kc_response_server_busy);
        }
    }

    /** AES (the fixed key, hex) of the value, URL-encoded for a query parameter; "" if it fails. */
    public static String encryptAndEncode(String value) {
        try {
            String encrypted = CipherUtils.aesEncrypt(value, PrefsCache.DEFAULT_AES_KEY);
            return encrypted == null ? "" : URLEncoder.encode(encrypted, "utf-8");
        } catch (Exception e) {
            return "";
        }
    }

    /** Reverse of the fixed-key AES hex encoding; "" if the value is not such a text. */
    public static String decrypt(String value) {
        try {
            String decrypted = CipherUtils.aesDecrypt(value, PrefsCache.DEFAULT_AES_KEY);
            return decrypted == null ? "" : decrypted;
        } catch (Exception e) {
            return "";
        }
    }

    /** "13800000000" -> "138****0000"; shorter text is returned unchanged. */
    public static String maskPhoneNumber(String phone) {
        if (phone == null || phone.length() < 7) {
            return phone;
        }
        return phone.substring(0, 3) + "****" + phone.substring(7);
    }

    /** Hides the first character of a real name: "张三" -> "*三". */
    public static String maskFirstChar(String value) {
        if (isEmpty(value)) {
            return value;
        }
        return "*" + value.substring(1);
    }

    /** An account shown as "name(number)". */
    public static String formatContact(String name, String number) {
        return nullToEmpty(name) + "(" + nullToEmpty(number) + ")";
    }

    public static boolean isPhoneNumber(String value) {
        return value != null && PHONE_PATTERN.matcher(value).matches();
    }

    public static boolean isEmail(String value) {
        return value != null && EMAIL_PATTERN.matcher(value).matches();
    }
}
