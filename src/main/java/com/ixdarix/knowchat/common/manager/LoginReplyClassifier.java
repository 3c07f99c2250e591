package com.ixdarix.knowchat.common.manager;

import com.ixdarix.knowchat.network.FailureCodes;
import com.ixdarix.knowchat.network.ResponseData;
import com.ixdarix.knowchat.utils.StringUtils;

import java.util.Arrays;
import java.util.List;

/**
 * Sorts a login or request reply (its ReturnFlag, see FailureCodes) into the login screens'
 * reactions: a toast, a dialog, the update prompt, the forbidden/guard dialog, the wrong-password
 * prompt, the frozen account, and the new-device confirmation. Flags are compared whole.
 */
public final class LoginReplyClassifier {

    /** Shown as a toast: local network failures and wrong codes. */
    private static final List<String> TOAST_FLAGS = Arrays.asList(
            FailureCodes.networkTimeoutError, FailureCodes.networkError, FailureCodes.noConnectionError,
            FailureCodes.LoginFailureCodes.authCodeErrorNormal, FailureCodes.LoginFailureCodes.authCodeErrorSpecial,
            FailureCodes.LoginFailureCodes.sipsWordError);
    /** Shown in a dialog: no such account, too many registrations. */
    private static final List<String> ACCOUNT_FLAGS = Arrays.asList(
            FailureCodes.LoginFailureCodes.userNone, FailureCodes.LoginFailureCodes.phoneNone,
            FailureCodes.RegFailureCodes.regNumExceed);
    /** The account may not log in (or the system is in maintenance). */
    private static final List<String> FORBID_FLAGS = Arrays.asList(
            FailureCodes.loginForbid, FailureCodes.LoginFailureCodes.loginForbidDevice,
            FailureCodes.LoginFailureCodes.loginForbidPermanent, FailureCodes.systemMaintaining);
    /** The login comes from another device: it must be confirmed by SMS. */
    private static final List<String> DEVICE_FLAGS = Arrays.asList(
            FailureCodes.LoginFailureCodes.loginDeviceIdChange, FailureCodes.LoginFailureCodes.loginSoleCodeChange);

    private LoginReplyClassifier() {
    }

    private static String flag(ResponseData data) {
        return data == null ? null : data.getReturnFlag();
    }

    private static boolean in(List<String> flags, ResponseData data) {
        return flags.contains(flag(data));
    }

    public static boolean isSuccess(ResponseData data) {
        String flag = flag(data);
        return flag != null && flag.startsWith("#SUCCESS#");
    }

    public static boolean hasReturnText(ResponseData data) {
        return data != null && StringUtils.isNotEmpty(data.getReturnText());
    }

    // Network
    public static boolean isNoConnectionFailure(ResponseData data) {
        return FailureCodes.noConnectionError.equals(flag(data));
    }

    public static boolean isNetworkFailure(ResponseData data) {
        return data != null && LoginConstants.isNetworkFailure(data);
    }

    // Toast (action type 1)
    public static boolean isToastError(ResponseData data) {
        return in(TOAST_FLAGS, data);
    }

    // Dialog (action type 2) / account state 1
    public static boolean isAccountError(ResponseData data) {
        return in(ACCOUNT_FLAGS, data);
    }

    // Update prompt with the download URL (action type 4)
    public static boolean isForceUpdate(ResponseData data) {
        return FailureCodes.forceUpdateError.equals(flag(data));
    }

    // Login forbidden (action type 5)
    public static boolean isLoginForbidden(ResponseData data) {
        return in(FORBID_FLAGS, data);
    }

    // Wrong password (action type 8) / password state 2
    public static boolean isPasswordWrong(ResponseData data) {
        return FailureCodes.LoginFailureCodes.passWordError.equals(flag(data));
    }

    // Frozen after three wrong passwords (action type 9)
    public static boolean isAccountFrozen(ResponseData data) {
        return FailureCodes.LoginFailureCodes.passWordWrongThree.equals(flag(data));
    }

    // New device, to be confirmed by SMS
    public static boolean isDeviceError(ResponseData data) {
        return in(DEVICE_FLAGS, data);
    }
}
