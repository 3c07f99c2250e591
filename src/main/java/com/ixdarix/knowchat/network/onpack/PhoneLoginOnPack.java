/*
 * Builds the phone-login request, request code 11_102, as an XML string. Instances come only from
 * phoneLoginParam or replaceDeviceParam, because the constructor is private. Both factories go
 * through createBaseParam, which fills the phone number, the device ID and the client details from
 * the tracker UserInfo held by DeviceInfoReporter. Each factory then sets the password and the
 * IsValid flag. getXml writes the fields as a fixed sequence of elements under a PhoneLoginOnPack
 * root, and getRequestCode supplies the matching code.
 */
package com.ixdarix.knowchat.network.onpack;

import com.ixdarix.knowchat.UserInfo;
import com.ixdarix.knowchat.common.manager.DeviceInfoReporter;
import com.ixdarix.knowchat.common.manager.PhoneNumberHelper;
import com.ixdarix.knowchat.utils.XmlEscapeUtils;

import java.io.Serializable;

public class PhoneLoginOnPack extends BasicOnPack implements Serializable {

	// 手机登录
	private static final String REQUEST_CODE = "11_102";

	/**
	 * Every field starts as the empty string. A field that no factory sets therefore becomes an
	 * empty element such as <AuthCode></AuthCode> and never the text null.
	 */
	private String phoneNumber = "";
	private String userSource = "";
	private String passWord = "";
	private String deviceID = "";
	private String loginDeviceType = "";
	private String loginOSName = "";
	private String loginOSVersion = "";
	private String loginNetworkType = "";
	private String loginNetworkOperator = "";
	private String loginAppVersionNumber = "";
	private String isValid = "";
	private String authCode = "";
	private String appType = "";
	private String anonymousID = "";

	/**
	 * Private, so instances come only from the static factories below. Those factories fill the
	 * shared device fields before the fields specific to each call.
	 */
	private PhoneLoginOnPack() {
		super();
	}

	public void setUserSource(String userSource){
		this.userSource = userSource;
	}

	public void setPhoneNumber(String phoneNumber) {
		this.phoneNumber = phoneNumber;
	}

	public void setPassWord(String passWord) {
		this.passWord = passWord;
	}

	public void setDeviceID(String deviceID) {
		this.deviceID = deviceID;
	}

	public void setLoginDeviceType(String loginDeviceType) {
		this.loginDeviceType = loginDeviceType;
	}

	public void setLoginOSName(String loginOSName) {
		this.loginOSName = loginOSName;
	}

	public void setLoginOSVersion(String loginOSVersion) {
		this.loginOSVersion = loginOSVersion;
	}

	public void setLoginNetworkType(String loginNetworkType) {
		this.loginNetworkType = loginNetworkType;
	}

	public void setLoginNetworkOperator(String loginNetworkOperator) {
		this.loginNetworkOperator = loginNetworkOperator;
	}

	public void setLoginAppVersionNumber(String loginAppVersionNumber) {
		this.loginAppVersionNumber = loginAppVersionNumber;
	}

	public void setIsValid(String isValid) {
		this.isValid = isValid;
	}

	public void setAuthCode(String authCode) {
		this.authCode = authCode;
	}

	public void setAppType(String appType) {
		this.appType = appType;
	}

	public void setAnonymousID(String anonymousID) {
		this.anonymousID = anonymousID;
	}

	public String getPhoneNumber() {
		return phoneNumber;
	}

	public String getPassWord() {
		return passWord;
	}

	public String getDeviceID() {
		return deviceID;
	}

	public String getLoginDeviceType() {
		return loginDeviceType;
	}

	public String getLoginOSName() {
		return loginOSName;
	}

	public String getLoginOSVersion() {
		return loginOSVersion;
	}

	public String getLoginNetworkType() {
		return loginNetworkType;
	}

	public String getLoginNetworkOperator() {
		return loginNetworkOperator;
	}

	public String getLoginAppVersionNumber() {
		return loginAppVersionNumber;
	}

	public String getIsValid() {
		return isValid;
	}

	public String getAuthCode() {
		return authCode;
	}

	public String getAppType() {
		return appType;
	}

	public String getAnonymousID() {
		return anonymousID;
	}

	@Override
	public String getRequestCode() {
		return REQUEST_CODE;
	}

	@Override
	public String getXml() {
		// Only PhoneNumber, PassWord, DeviceID and UserSource pass through
		// XmlEscapeUtils.escapeXml; every other value is appended exactly as set. Element order
		// follows the appends, not the field order, and UserSource comes last.
		return new StringBuffer()
				.append("<?xml version=\"1.0\" encoding=\"utf-8\" ?>")
				.append("<PhoneLoginOnPack>")
				.append("<PhoneNumber>" + XmlEscapeUtils.escapeXml(phoneNumber) + "</PhoneNumber>")
				.append("<PassWord>" + XmlEscapeUtils.escapeXml(passWord) + "</PassWord>")
				.append("<DeviceID>" + XmlEscapeUtils.escapeXml(deviceID) + "</DeviceID>")
				.append("<LoginDeviceType>" + loginDeviceType + "</LoginDeviceType>")
				.append("<LoginOSName>" + loginOSName + "</LoginOSName>")
				.append("<LoginOSVersion>" + loginOSVersion + "</LoginOSVersion>")
				.append("<LoginNetworkType>" + loginNetworkType + "</LoginNetworkType>")
				.append("<LoginNetworkOperator>" + loginNetworkOperator + "</LoginNetworkOperator>")
				.append("<LoginAppVersionNumber>" + loginAppVersionNumber + "</LoginAppVersionNumber>")
				.append("<IsValid>" + isValid + "</IsValid>").append("<AuthCode>" + authCode + "</AuthCode>")
				.append("<AppType>" + appType + "</AppType>").append("<AnonymousID>" + anonymousID + "</AnonymousID>")
				.append("<UserSource>" + XmlEscapeUtils.escapeXml(userSource) + "</UserSource>")
				.append("</PhoneLoginOnPack>")
				.toString();
	}

	public static PhoneLoginOnPack phoneLoginParam(String phoneNumber, String password, String authCode, boolean isAuthPass) {
		PhoneLoginOnPack param = createBaseParam(phoneNumber, authCode);
		param.setPassWord(password);
		// Turns the flag into the literal strings the XML carries: true gives Yes and false gives
		// No.
		param.setIsValid(isAuthPass ? "Yes" : "No");
		return param;
	}

	public static PhoneLoginOnPack replaceDeviceParam(String userUnId, String phoneNumber, String password, String authCode) {
		PhoneLoginOnPack param = createBaseParam(phoneNumber, authCode);
		param.setPassWord(password);
		// In this factory the authCode argument ends up as DeviceID through createBaseParam,
		// userUnId is written into the AuthCode element, and IsValid is always No.
		param.setAuthCode(userUnId);
		param.setIsValid("No");
		return param;
	}

	/**
	 * Shared by both factories. The phone number gets a country code through
	 * PhoneNumberHelper.addCountryCode and the authCode argument becomes DeviceID. The remaining
	 * login fields are copied from the tracker's getters as they stand, for example
	 * LoginDeviceType from getRemark, LoginOSName from getUpdateTime and LoginAppVersionNumber
	 * from getContent.
	 */
	private static PhoneLoginOnPack createBaseParam(String phoneNumber, String authCode) {
		// The tracker is fetched on each call, so each pack carries whatever DeviceInfoReporter
		// holds at the moment it is built.
		UserInfo tracker = DeviceInfoReporter.getInstance().getTracker();
		PhoneLoginOnPack param = new PhoneLoginOnPack();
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
