package com.ixdarix.knowchat.network.onpack;

import com.ixdarix.knowchat.utils.XmlEscapeUtils;

/**
 * Registers a phone number checked by the SMS code, with the device data.
 * The body is the XML of the PhoneRegisterVest port; the caller sends it to Port=PhoneRegisterVest.
 */
public class PhoneRegisterVestOnPack extends BasicOnPack {

    private String phoneNumber = "";
    private String authCode = "";
    private String deviceID = "";
    private String invitationCode = "";
    private String mobileUnid = "";
    private String oaid = "";
    private String userSource = "";
    private String deviceType = "";
    private String osName = "";
    private String osVersion = "";
    private String networkType = "";
    private String networkOperator = "";
    private String appVersionNumber = "";
    private String appType = "";
    private String anonymousID = "";

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    public void setAuthCode(String authCode) {
        this.authCode = authCode;
    }

    public void setDeviceID(String deviceID) {
        this.deviceID = deviceID;
    }

    public String getInvitationCode() {
        return invitationCode;
    }

    public void setInvitationCode(String invitationCode) {
        this.invitationCode = invitationCode;
    }

    public void setMobileUnid(String mobileUnid) {
        this.mobileUnid = mobileUnid;
    }

    public void setOaid(String oaid) {
        this.oaid = oaid;
    }

    public void setUserSource(String userSource) {
        this.userSource = userSource;
    }

    public void setDeviceType(String deviceType) {
        this.deviceType = deviceType;
    }

    public void setOsName(String osName) {
        this.osName = osName;
    }

    public void setOsVersion(String osVersion) {
        this.osVersion = osVersion;
    }

    public void setNetworkType(String networkType) {
        this.networkType = networkType;
    }

    public void setNetworkOperator(String networkOperator) {
        this.networkOperator = networkOperator;
    }

    public void setAppVersionNumber(String appVersionNumber) {
        this.appVersionNumber = appVersionNumber;
    }

    public void setAppType(String appType) {
        this.appType = appType;
    }

    public void setAnonymousID(String anonymousID) {
        this.anonymousID = anonymousID;
    }

    @Override
    public String getXml() {
        StringBuffer buffer = new StringBuffer()
                .append("<?xml version=\"1.0\" encoding=\"utf-8\" ?>")
                .append("<PhoneRegisterVestOnPack>")
                .append("<PhoneNumber>" + XmlEscapeUtils.escapeXml(phoneNumber) + "</PhoneNumber>")
                .append("<AuthCode>" + XmlEscapeUtils.escapeXml(authCode) + "</AuthCode>")
                .append("<DeviceID>" + XmlEscapeUtils.escapeXml(deviceID) + "</DeviceID>")
                .append("<InvitationCode>" + XmlEscapeUtils.escapeXml(invitationCode) + "</InvitationCode>")
                .append("<MobileUnid>" + XmlEscapeUtils.escapeXml(mobileUnid) + "</MobileUnid>")
                .append("<Oaid>" + XmlEscapeUtils.escapeXml(oaid) + "</Oaid>")
                .append("<UserSource>" + XmlEscapeUtils.escapeXml(userSource) + "</UserSource>")
                .append("<DeviceType>" + XmlEscapeUtils.escapeXml(deviceType) + "</DeviceType>")
                .append("<OsName>" + XmlEscapeUtils.escapeXml(osName) + "</OsName>")
                .append("<OsVersion>" + XmlEscapeUtils.escapeXml(osVersion) + "</OsVersion>")
                .append("<NetworkType>" + XmlEscapeUtils.escapeXml(networkType) + "</NetworkType>")
                .append("<NetworkOperator>" + XmlEscapeUtils.escapeXml(networkOperator) + "</NetworkOperator>")
                .append("<AppVersionNumber>" + XmlEscapeUtils.escapeXml(appVersionNumber) + "</AppVersionNumber>")
                .append("<AppType>" + XmlEscapeUtils.escapeXml(appType) + "</AppType>")
                .append("<AnonymousID>" + XmlEscapeUtils.escapeXml(anonymousID) + "</AnonymousID>")
                .append("</PhoneRegisterVestOnPack>");
        return buffer.toString();
    }

    @Override
    public String getRequestCode() {
        return "PhoneRegisterVest";
    }
}
