/*
 * Shared intent keys and source values for the login and SMS-verification screens, plus checks
 * that sort a server ResponseData by its return-flag string.
 */
package com.ixdarix.knowchat.common.manager;

import com.ixdarix.knowchat.config.ConfigKeys;
import com.ixdarix.knowchat.network.ResponseData;

import java.util.Arrays;

public class LoginConstants {

    public static final String KEY_LOGIN_SOURCE = ConfigKeys.KEY_LOGIN_SOURCE;

    /**
     * 记录短信验证场景参数的 {@link android.content.Intent#getStringExtra(String) key}
     */
    public static final String KEY_SMS_CODE_TYPE = "key_sms_code_type";

    /**
     * 记录重置密码场景下短信验证操作的 {@link #KEY_LOGIN_SOURCE}
     */
    public static final String SOURCE_RESET_PASSWORD = "source_reset_password";

    public static final String SOURCE_CODE_LOGIN = "source_code_login";

    public static final String TYPE_1 = "1";

    public static final String TYPE_2 = "2";

    public static final String TYPE_3 = "3";

    public static final String TYPE_4 = "4";

    public static final String TYPE_5 = "5";

    /**
     * isNetworkFailure needs an exact match with one entry, so any change in suffix or letter case
     * stops a flag from counting.
     */
    public static final String[] NETWORK_FAILURE_CODES = {
            "#FAILURE#$Network_Timeout_Error$KcLocal",
            "#FAILURE#$Network_No_Connection$KcLocal",
            "#FAILURE#$Network_Error$KcLocal"
    };

    public static final String[] SOURCE_CODES = {
            SOURCE_RESET_PASSWORD,
            SOURCE_CODE_LOGIN
    };

    /**
     * 是否属于 {@link #SOURCE_CODES}
     */
    public static boolean isSourceCode(String source) {
        // The match is exact and case-sensitive; null gives false because the array holds no null.
        return Arrays.asList(SOURCE_CODES).contains(source);
    }

    /**
     * 返回值是否是由于网络错误返回的
     */
    public static boolean isNetworkFailure(ResponseData responseData) {
        // responseData must be non-null; a null return flag simply yields false.
        String flag = responseData.getReturnFlag();
        return Arrays.asList(NETWORK_FAILURE_CODES).contains(flag);
    }

    /**
     * 返回值是否是由于验证码错误
     */
    public static boolean isAuthCodeError(ResponseData responseData) {
        String flag = responseData.getReturnFlag();
        // Only these two exact flags count. The constant goes first, so a null flag returns false
        // instead of throwing.
        return "#FAILURE#$AuthCode_Error_Normal$".equals(flag) || "#FAILURE#$AuthCode_Error_Special$".equals(flag);
    }
}
