package com.ixdarix.knowchat.network;

import com.android.volley.NetworkResponse;
import com.android.volley.VolleyError;

import java.util.Collections;

/**
 * Return flags are matched with equals, so each value must be the exact server string, prefix and
 * trailing dollar sign included. The three network codes ending in KcLocal are the ones
 * onErrorResponse assigns for Volley errors.
 */
public class FailureCodes {
    /** 失败原型前缀 */
    public static final String failurePrefix = "#FAILURE#";

    /** 网络请求超时 */
    public static final String networkTimeoutError = "#FAILURE#$Network_Timeout_Error$KcLocal";
    /** 网络连接错误 */
    public static final String networkError = "#FAILURE#$Network_Error$KcLocal";
    /** 无网络连接 */
    public static final String noConnectionError = "#FAILURE#$Network_No_Connection$KcLocal";
    /** 系统维护中 */
    public static final String systemMaintaining = "#FAILURE#$System_MainTaining$";
    /** 禁止登录 */
    public static final String loginForbid = "#FAILURE#$Login_Forbid$";
    /** 需要强制更新 **/
    public static final String forceUpdateError = "#FAILURE#$ForceUpdate_Error$";

    /**
     * A Volley error's HTTP status: that of the response it carries, or 0 when no response came (a timeout or no
     * connection).
     */
    public static int statusCode(VolleyError error) {
        return error.networkResponse == null ? 0 : error.networkResponse.statusCode;
    }

    /** An error for a reply that came with this HTTP status but could not be read; its body is the message. */
    public static VolleyError replyError(String message, int statusCode) {
        return new VolleyError(new NetworkResponse(statusCode, message.getBytes(), false, 0, Collections.emptyList()));
    }

    /**
     * The nested classes only group codes by feature; all values share the same prefix and format.
     */
    public static class ProfileFailureCodes {
        /** 图标图片错误 */
        public static final String iconImageError = "#FAILURE#$IconImage_Error$";
        /** 昵称错误 */
        public static final String nickNameError = "#FAILURE#$NickName_Error$";

    }

    public static class RegFailureCodes {
        /** 超出注册次数 */
        public static final String regNumExceed = "#FAILURE#$RegNum_Exceed$";
    }

    public static class FreeTimeFailureCodes {
        /** 没有免费时长 */
        public static final String noFree = "#FAILURE#$NoFree$";
        /** 没有免费点说时长 */
        public static final String noFreePickTime = "#FAILURE#$NoFreePickTime$";
        /** 没有免费拨打时长 */
        public static final String noFreeDialTime = "#FAILURE#$NoFreeDialTime$";

    }

    /** 举报 相关 */
    public static class ReportFailureCodes {
        /** 举报超时 */
        public static final String reportTimeOut = "#FAILURE#$Report_TimeOut$";
        /** 禁止举报 */
        public static final String reportForbid = "#FAILURE#$Report_Forbid$";
    }

    /** 点说 相关 */
    public static class PickerFailureCodes {
        /** 禁止点说 */
        public static final String pickerForbid = "#FAILURE#$Picker_Forbid$";
    }

    /**
     * Some of these share a long common start and differ only at the end, e.g. the two AuthCode
     * errors. Compare the whole string, never a prefix.
     */
    public static class LoginFailureCodes {
        /** SipsWord错误 */
        public static final String sipsWordError = "#FAILURE#$SipsWord_Error$";
        /** 验证码错误（普通） */
        public static final String authCodeErrorNormal = "#FAILURE#$AuthCode_Error_Normal$";
        /** 验证码错误（特殊） */
        public static final String authCodeErrorSpecial = "#FAILURE#$AuthCode_Error_Special$";
        /** 用户不存在 */
        public static final String userNone = "#FAILURE#$User_None$";
        /** 登录手机账号不存在 */
        public static final String phoneNone = "#FAILURE#$Phone_None$";
        /** 登录密码错误三次 */
        public static final String passWordWrongThree = "#FAILURE#$PassWord_WrongThree$";
        /** 登录密码错误 */
        public static final String passWordError = "#FAILURE#$PassWord_Error$";
        /** 账号在该设备被禁止登录 */
        public static final String loginForbidDevice = "#FAILURE#$Login_ForbidDevice$";
        /** 账号被永久禁止登录 */
        public static final String loginForbidPermanent = "#FAILURE#$Login_ForbidPermanent$";
        /** 登录的device_id 和上次的登录device_Id变了 */
        public static final String loginDeviceIdChange = "#FAILURE#$LoginDeviceID_Change$";
        /** 登录sole_code和之前登录的sole_code 变了 */
        public static final String loginSoleCodeChange = "#FAILURE#$LoginSoleCode_Change$";
    }

    public static class VipFailureCodes {
        /** vip失败 */
        public static final String becomeVip = "#FAILURE#$BecomeVIP$";
        /** vip女神失败 */
        public static final String becomeFemaleGoddess = "#FAILURE#$BecomeFemaleGoddess$";
    }
}
