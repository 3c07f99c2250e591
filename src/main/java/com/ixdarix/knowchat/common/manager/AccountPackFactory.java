/*
 * Builds the request packs for phone registration, password change, password login, auth-code
 * login and auth-code registration. Each builder creates a fresh pack and fills it from its
 * arguments. Every builder except the password change also stamps the device ID, the OAID held in
 * PrefsCache, and device and app details read from the UserInfo that DeviceInfoReporter's tracker
 * returns. The builders hold no state, so they can be called in any order.
 */
package com.ixdarix.knowchat.common.manager;

import com.ixdarix.knowchat.UserInfo;
import com.ixdarix.knowchat.network.onpack.MemberPasswordModifyOnPack;
import com.ixdarix.knowchat.network.onpack.PhoneLoginVestOnPack;
import com.ixdarix.knowchat.network.onpack.PhoneRegisterOnPack;
import com.ixdarix.knowchat.network.onpack.PhoneRegisterVestOnPack;
import com.ixdarix.knowchat.utils.AppHelper;

public class AccountPackFactory {

    public static final String LOGIN_STATE_ACTION = "key_login_state_action";

    /**
     * Values sent as the login check type: buildAuthCodeLoginPack sends "1" and
     * buildPasswordLoginPack sends "2".
     */
    public static final String LOGIN_CHECK_AUTH_CODE = "1";
    public static final String LOGIN_CHECK_PASSWORD = "2";
    public static final String CHECK_TYPE_OTHER = "3";

    /**
     * buildRegisterPack always sends REG_TYPE_PASSWORD as the register type, yet still passes its
     * verify code as the auth code.
     */
    public static final String REG_TYPE_AUTH_CODE = "1";
    public static final String REG_TYPE_PASSWORD = "2";

    public static PhoneRegisterOnPack buildRegisterPack(String phone, String password,
                                                        String verifyCode, String deviceId, String inviteCode) {
        PhoneRegisterOnPack pack = new PhoneRegisterOnPack();
        pack.setPhoneNumber(phone);
        pack.setRegType(REG_TYPE_PASSWORD);
        pack.setAuthCode(verifyCode);
        pack.setPassWord(password);
        pack.setDeviceID(deviceId);
        pack.setInvitationCode(inviteCode);
        pack.setMobileUnid(AppHelper.getDeviceUuid());
        pack.setOaid(PrefsCache.getOaid());

        // The tracker's UserInfo carries device data under other field names. Remark is the device
        // type, updateTime the OS name, createTime the OS version, linkUrl the network type and
        // imageUrl the network operator. Content is the app version, title the app type, status
        // the anonymous ID and type the user source. The other builders read the same mapping.
        UserInfo userInfo = DeviceInfoReporter.getInstance().getTracker();
        pack.setUserSource(userInfo.getType());
        pack.setDeviceType(userInfo.getRemark());
        pack.setOsName(userInfo.getUpdateTime());
        pack.setOsVersion(userInfo.getCreateTime());
        pack.setNetworkType(userInfo.getLinkUrl());
        pack.setNetworkOperator(userInfo.getImageUrl());
        pack.setAppVersionNumber(userInfo.getContent());
        pack.setAppType(userInfo.getTitle());
        pack.setAnonymousID(userInfo.getStatus());
        return pack;
    }

    /**
     * Only the phone, the new password and the verify code are set; no device or tracker data is
     * attached.
     */
    public static MemberPasswordModifyOnPack buildPasswordModifyPack(String phone,String password,String verifyCode) {
        MemberPasswordModifyOnPack pack = new MemberPasswordModifyOnPack();
        pack.setPhoneNumber(phone);
        pack.setPassWord(password);
        pack.setAuthCode(verifyCode);
        return pack;
    }

    /**
     * Password login: the check type is "2" and the password fills the password field, while the
     * login auth code stays unset.
     */
    public static PhoneLoginVestOnPack buildPasswordLoginPack(String phone,String password,String deviceId,boolean currentMobiles) {
        PhoneLoginVestOnPack pack = new PhoneLoginVestOnPack();
        pack.setPhoneNumber(phone);
        pack.setLoginCheckType(LOGIN_CHECK_PASSWORD);
        pack.setPassWord(password);
        pack.setDeviceID(deviceId);
        pack.setOaid(PrefsCache.getOaid());

        UserInfo userInfo = DeviceInfoReporter.getInstance().getTracker();
        pack.setLoginDeviceType(userInfo.getRemark());
        pack.setLoginOSName(userInfo.getUpdateTime());
        pack.setLoginOSVersion(userInfo.getCreateTime());
        pack.setLoginNetworkType(userInfo.getLinkUrl());
        pack.setLoginNetworkOperator(userInfo.getImageUrl());
        pack.setLoginAppVersionNumber(userInfo.getContent());
        // currentMobiles goes out as the string "Yes" or "No", not as a boolean.
        pack.setIsValid(currentMobiles ? "Yes" : "No");
        pack.setAppType(userInfo.getTitle());
        pack.setUserSource(userInfo.getType());
        return pack;
    }

    /**
     * Sets the same fields as buildPasswordLoginPack, except that the check type is "1" and the
     * code goes into the login auth code instead of the password. Neither login pack sets
     * mobileUnid or anonymousID.
     */
    public static PhoneLoginVestOnPack buildAuthCodeLoginPack(String phone,String authCode,String deviceId,boolean currentMobiles) {
        PhoneLoginVestOnPack pack = new PhoneLoginVestOnPack();
        pack.setPhoneNumber(phone);
        pack.setLoginCheckType(LOGIN_CHECK_AUTH_CODE);
        pack.setLoginAuthCode(authCode);
        pack.setDeviceID(deviceId);
        pack.setOaid(PrefsCache.getOaid());

        UserInfo userInfo = DeviceInfoReporter.getInstance().getTracker();
        pack.setLoginDeviceType(userInfo.getRemark());
        pack.setLoginOSName(userInfo.getUpdateTime());
        pack.setLoginOSVersion(userInfo.getCreateTime());
        pack.setLoginNetworkType(userInfo.getLinkUrl());
        pack.setLoginNetworkOperator(userInfo.getImageUrl());
        pack.setLoginAppVersionNumber(userInfo.getContent());
        pack.setIsValid(currentMobiles ? "Yes" : "No");
        pack.setAppType(userInfo.getTitle());
        pack.setUserSource(userInfo.getType());
        return pack;
    }

    /**
     * Registers by auth code only: no password and no register type are set. Otherwise it sends
     * the same device and tracker fields as buildRegisterPack.
     */
    public static PhoneRegisterVestOnPack buildPhoneRegisterVestPack(String phone, String authCode, String inviteCode, String deviceId) {
        PhoneRegisterVestOnPack pack = new PhoneRegisterVestOnPack();
        pack.setPhoneNumber(phone);
        pack.setAuthCode(authCode);
        pack.setInvitationCode(inviteCode);
        pack.setDeviceID(deviceId);
        pack.setMobileUnid(AppHelper.getDeviceUuid());
        pack.setOaid(PrefsCache.getOaid());

        UserInfo userInfo = DeviceInfoReporter.getInstance().getTracker();
        pack.setDeviceType(userInfo.getRemark());
        pack.setOsName(userInfo.getUpdateTime());
        pack.setOsVersion(userInfo.getCreateTime());
        pack.setNetworkType(userInfo.getLinkUrl());
        pack.setNetworkOperator(userInfo.getImageUrl());
        pack.setAppVersionNumber(userInfo.getContent());
        pack.setAppType(userInfo.getTitle());
        pack.setAnonymousID(userInfo.getStatus());
        pack.setUserSource(userInfo.getType());
        return pack;
    }

}
