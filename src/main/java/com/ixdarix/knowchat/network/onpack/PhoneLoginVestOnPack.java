/*
 * Builds the quick-login request, request code 11_139, as an XML string. It extends the plain
 * phone login with a check token, a mobile unid, an invitation code, an IMEI and an OAID.
 * fastUserLoginParam calls createBaseParam, which constructs the pack, adds a country code to the
 * number and copies device and client details from DeviceInfoReporter's tracker. It then sets the
 * quick-login fields. Construction itself tries to read the IMEI through the system
 * TelephonyManager obtained from MyApplication. getXml writes every field in a fixed element order
 * under a PhoneLoginVestOnPack root.
 */
package com.ixdarix.knowchat.network.onpack;

import android.content.Context;
import android.telephony.TelephonyManager;

import com.ixdarix.knowchat.UserInfo;
import com.ixdarix.knowchat.activity.MyApplication;
import com.ixdarix.knowchat.common.manager.DeviceInfoReporter;
import com.ixdarix.knowchat.common.manager.PhoneNumberHelper;
import com.ixdarix.knowchat.common.manager.PrefsCache;
import com.ixdarix.knowchat.utils.XmlEscapeUtils;

/**
 * @description 手机登录扩展
 */
public class PhoneLoginVestOnPack extends BasicOnPack {

	/**手机登录扩展*/
	public static final String REQUEST_CODE = "11_139";

	/**
	 * Fields start as empty strings, so a value the caller leaves unset is sent as an empty
	 * element and not as the text null.
	 */
	private String phoneNumber = "";				//- 手机号
	private String userSource = "";					//- 用户来源
	private String loginCheckType = "";				//- 登录校验类型，3-快捷登陆
	private String passWord = "";					//- 登陆密码
	private String loginAuthCode = "";				//- 登录验证码
	private String deviceID = "";					//- 设备唯一码
	private String loginDeviceType = "";			//- 登录设备
	private String loginOSName = "";				//- 操作系统名称
	private String loginOSVersion = "";				//- 操作系统版本
	private String loginNetworkType = "";			//- 登录网络
	private String loginNetworkOperator = "";		//- 运营商
	private String loginAppVersionNumber = "";		//- 登录客户端版本号
	private String isValid = "";					//- 是否校验通过：Yes/No

	private String appType = "";					//- 客户端类型
	private String anonymousID = "";			//- 匿名ID

	private String checkToken = "";                 //- 校验Token
	private String mobileUnid = "";                 //- 手机 UNID
	private String invitationCode = "";             //- 推广码

	private String imei = ""; 						//- 设备IMEI
	private String oaid = ""; 						//- Oaid

	/**
	 * Public, unlike the plain phone-login pack, so callers may build an instance directly and
	 * fill fields one by one. Each construction still attempts the IMEI read.
	 */
	public PhoneLoginVestOnPack() {
		// Any exception from the service lookup or the IMEI read is caught and printed. That
		// leaves imei at its empty default, and construction itself does not fail.
		try {
			TelephonyManager tm = (TelephonyManager) MyApplication.getInstance().getSystemService(Context.TELEPHONY_SERVICE);
			String imei = tm.getDeviceId();                //Android 6.0 以上需要权限android.permission.READ_PHONE_STATE
			// A null from getDeviceId is stored as the empty string, so the constructor never puts
			// null into imei.
			setImei(imei != null ? imei : "");
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public String getImei() {
		return imei;
	}

	public void setImei(String imei) {
		this.imei = imei;
	}

	public String getOaid() {
		return oaid;
	}

	public void setOaid(String oaid) {
		this.oaid = oaid;
	}

	public void setMobileUnid(String unid) {
		mobileUnid = unid;
	}

	public void setInvitationCode(String code) {
		invitationCode = code;
	}

	public void setCheckToken(String token) {
		checkToken = token;
	}


	public String getPhoneNumber() {
		return phoneNumber;
	}

	public void setPhoneNumber(String phoneNumber) {
		this.phoneNumber = phoneNumber;
	}

	public String getLoginCheckType() {
		return loginCheckType;
	}

	public void setLoginCheckType(String loginCheckType) {
		this.loginCheckType = loginCheckType;
	}

	public String getPassWord() {
		return passWord;
	}

	public void setPassWord(String passWord) {
		this.passWord = passWord;
	}

	public String getLoginAuthCode() {
		return loginAuthCode;
	}

	public void setLoginAuthCode(String loginAuthCode) {
		this.loginAuthCode = loginAuthCode;
	}

	public String getDeviceID() {
		return deviceID;
	}

	public void setDeviceID(String deviceID) {
		this.deviceID = deviceID;
	}

	public String getLoginDeviceType() {
		return loginDeviceType;
	}

	public void setLoginDeviceType(String loginDeviceType) {
		this.loginDeviceType = loginDeviceType;
	}

	public String getLoginOSName() {
		return loginOSName;
	}

	public void setLoginOSName(String loginOSName) {
		this.loginOSName = loginOSName;
	}

	public String getLoginOSVersion() {
		return loginOSVersion;
	}

	public void setLoginOSVersion(String loginOSVersion) {
		this.loginOSVersion = loginOSVersion;
	}

	public String getLoginNetworkType() {
		return loginNetworkType;
	}

	public void setLoginNetworkType(String loginNetworkType) {
		this.loginNetworkType = loginNetworkType;
	}

	public String getLoginNetworkOperator() {
		return loginNetworkOperator;
	}

	public void setLoginNetworkOperator(String loginNetworkOperator) {
		this.loginNetworkOperator = loginNetworkOperator;
	}

	public String getLoginAppVersionNumber() {
		return loginAppVersionNumber;
	}

	public void setLoginAppVersionNumber(String loginAppVersionNumber) {
		this.loginAppVersionNumber = loginAppVersionNumber;
	}

	public String getIsValid() {
		return isValid;
	}

	public void setIsValid(String isValid) {
		this.isValid = isValid;
	}

	public String getAppType() {
		return appType;
	}

	public void setAppType(String appType) {
		this.appType = appType;
	}

	public String getAnonymousID() {
		return anonymousID;
	}

	public void setAnonymousID(String anonymousID) {
		this.anonymousID = anonymousID;
	}

	public String getUserSource() {
		return userSource;
	}

	public void setUserSource(String userSource) {
		this.userSource = userSource;
	}

	@Override
	public String getRequestCode() {
		return REQUEST_CODE;
	}

	@Override
	public String getXml() {
		// PhoneNumber, PassWord, DeviceID and UserSource are escaped with
		// XmlEscapeUtils.escapeXml. Every other value, including CheckToken, MobileUnid and
		// InvitationCode, is appended exactly as set. The five extension elements follow
		// UserSource at the end of the root.
		return new StringBuffer()
				.append("<?xml version=\"1.0\" encoding=\"utf-8\" ?>")
				.append("<PhoneLoginVestOnPack>")
				.append("<PhoneNumber>" + XmlEscapeUtils.escapeXml(phoneNumber) + "</PhoneNumber>")
				.append("<LoginCheckType>" + loginCheckType + "</LoginCheckType>")
				.append("<PassWord>" + XmlEscapeUtils.escapeXml(passWord) + "</PassWord>")
				.append("<LoginAuthCode>" + loginAuthCode + "</LoginAuthCode>")
				.append("<DeviceID>" + XmlEscapeUtils.escapeXml(deviceID) + "</DeviceID>")
				.append("<LoginDeviceType>" + loginDeviceType + "</LoginDeviceType>")
				.append("<LoginOSName>" + loginOSName + "</LoginOSName>")
				.append("<LoginOSVersion>" + loginOSVersion + "</LoginOSVersion>")
				.append("<LoginNetworkType>" + loginNetworkType + "</LoginNetworkType>")
				.append("<LoginNetworkOperator>" + loginNetworkOperator + "</LoginNetworkOperator>")
				.append("<LoginAppVersionNumber>" + loginAppVersionNumber + "</LoginAppVersionNumber>")
				.append("<IsValid>" + isValid + "</IsValid>")

				.append("<AppType>" + appType + "</AppType>")
				.append("<AnonymousID>" + anonymousID + "</AnonymousID>")
				.append("<UserSource>" + XmlEscapeUtils.escapeXml(userSource) + "</UserSource>")

				.append("<CheckToken>" + checkToken + "</CheckToken>")
				.append("<MobileUnid>" + mobileUnid + "</MobileUnid>")
				.append("<InvitationCode>" + invitationCode + "</InvitationCode>")
				.append("<Imei>" + imei + "</Imei>")
				.append("<Oaid>" + oaid + "</Oaid>")
				.append("</PhoneLoginVestOnPack>")
				.toString();
	}

	/**
	 * @param phoneNumber 手机号
	 * @param authCode 身份识别符
	 * @param checkToken 校验Token
	 * @param code 推广码
     */
	public static PhoneLoginVestOnPack fastUserLoginParam(String phoneNumber, String authCode, String checkToken, String code) {
		// Quick login sends no password and no login auth code, so both keep their empty defaults.
		// IsValid is always No and LoginCheckType is always 3.
		PhoneLoginVestOnPack param = createBaseParam(phoneNumber, authCode);
		param.setIsValid("No");
		param.setCheckToken(checkToken);
		param.setInvitationCode(code);
		param.setLoginCheckType("3");
		// The OAID is read from PrefsCache at call time, while the IMEI was already filled in by
		// the constructor that createBaseParam invoked.
		param.setOaid(PrefsCache.getOaid());
		return param;
	}

	/**
	 * Follows the same steps as the phone-login builder. PhoneNumberHelper.addCountryCode adjusts
	 * the number, the authCode argument becomes DeviceID, and the tracker's getters fill the rest
	 * as they stand, for example LoginOSVersion from getCreateTime and UserSource from getType.
	 */
	private static PhoneLoginVestOnPack createBaseParam(String phoneNumber, String authCode) {
		// Fetched fresh on each call, so the values reflect whatever tracker DeviceInfoReporter
		// holds at that moment.
		UserInfo tracker = DeviceInfoReporter.getInstance().getTracker();
		PhoneLoginVestOnPack param = new PhoneLoginVestOnPack();
		param.setPhoneNumber(PhoneNumberHelper.addCountryCode(phoneNumber));
		param.setDeviceID(authCode);
		param.setLoginDeviceType(tracker.getRemark());
		param.setLoginOSName(tracker.getUpdateTime());
		param.setLoginOSVersion(tracker.getCreateTime());
		param.setLoginNetworkType(tracker.getLinkUrl());
		param.setLoginNetworkOperator(tracker.getImageUrl());
		param.setLoginAppVersionNumber(tracker.getContent());

		param.setAppType(tracker.getTitle());
		param.setAnonymousID(tracker.getStatus());
		param.setUserSource(tracker.getType());
		return param;
	}
}
