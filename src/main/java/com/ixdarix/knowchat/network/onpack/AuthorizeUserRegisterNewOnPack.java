/*
 * Carries a new user's registration details to the server: callers fill the fields through
 * setters, the constructor pre-reads the device IMEI, and getXml writes all seventeen fields as
 * one XML element in a fixed order. Apart from osName, which starts as "android", and imei, filled
 * by the constructor, every field starts as "", so an unset field gives an empty element unless a
 * setter stored null.
 */
package com.ixdarix.knowchat.network.onpack;

import android.content.Context;
import android.telephony.TelephonyManager;

import com.ixdarix.knowchat.activity.MyApplication;
import com.ixdarix.knowchat.utils.XmlEscapeUtils;

/**
 * 将用户的相关登录信息上传服务器进行验证。
 */
public class AuthorizeUserRegisterNewOnPack extends BasicOnPack {

    /**
     * Static constant returned unchanged by getRequestCode.
     */
    private static final String REQUEST_CODE = "11_126";

    /** 用户的ID(MemberID)。 */
    private String userID = "";
    /** 第三方登录的UnionID。 */
    private String unionID = "";
    /** 用户的类型(UserType)。 */
    private String userType = "";
    /** 用户邀请码。 */
    private String invitationCode = "";
    /** 用户来源渠道号。 */
    private String userSource = "";
    /** 当前用户当前登录所用设备的唯一号。 */
    private String deviceID = "";
    /** 当前用户当前登录所用设备的类型 (DeviceType)。 */
    private String deviceType = "";
    /** 当前用户当前登录所用设备的操作系统名称(OSName)。 */
    private String osName = "android";
    /** 当前用户当前登录所用设备的操作系统版本号(OSVersion)。 */
    private String osVersion = "";
    /** 当前用户当前登录所用设备的网络类型(NetworkType)。 */
    private String networkType = "";
    /** 当前用户当前登录所用设备的网络运营商(NetworkOperator)。 */
    private String networkOperator = "";
    /** 当前用户当前登录所用App的版本号(AppVersionNumber)。 */
    private String appVersionNumber = "";
    /** 用户昵称。 */
    private String nickName = "";
    /** 当前用户当前手机唯一号。 */
    private String mobileUnid = "";
    /** 匿名用户编号(AnonymousID)。 */
    private String anonymousID = "";

    /** 设备码。*/
    private String imei = "";

    /**
     * 设备唯一标识
     */
    private String oaid = "";

    /**
     * Tries to read the IMEI through the application context; a null id is stored as "".
     */
    public AuthorizeUserRegisterNewOnPack (){
        super();
        // super() runs first and the field initializers, including imei = "", have already run
        // before this lookup.
        try {
            TelephonyManager tm = (TelephonyManager) MyApplication.getInstance().getSystemService(Context.TELEPHONY_SERVICE);
            String imei = tm.getDeviceId();
            this.imei = imei == null ? "" : imei;
        } catch (Exception e) {
            // If the lookup throws, for example without phone-state permission, only the trace is
            // printed and imei keeps its "" default, so construction does not fail for this
            // reason.
            e.printStackTrace();
        }
    }

    /**
     * Returns "" after a failed lookup, and null only if setImei stored null.
     */
    public String getImei() {
        return imei;
    }

    /**
     * Replaces whatever the constructor read; a null here reaches getXml as the text null.
     */
    public void setImei(String imei) {
        this.imei = imei;
    }

    public String getOaid() {
        return oaid;
    }

    /**
     * The only way oaid gets a value; without it the Oaid element is empty.
     */
    public void setOaid(String oaid) {
        this.oaid = oaid;
    }

    public String getUserID() {
        return userID;
    }

    /**
     * Setters store values as given with no check; getXml reads them only when called.
     */
    public void setUserID(String userID) {
        this.userID = userID;
    }

    public String getUnionID() {
        return unionID;
    }

    public void setUnionID(String unionID) {
        this.unionID = unionID;
    }

    public String getUserType() {
        return userType;
    }

    public void setUserType(String userType) {
        this.userType = userType;
    }

    public String getInvitationCode() {
        return invitationCode;
    }

    public void setInvitationCode(String invitationCode) {
        this.invitationCode = invitationCode;
    }

    public String getUserSource() {
        return userSource;
    }

    public void setUserSource(String userSource) {
        this.userSource = userSource;
    }

    public String getDeviceID() {
        return deviceID;
    }

    public void setDeviceID(String deviceID) {
        this.deviceID = deviceID;
    }

    public String getDeviceType() {
        return deviceType;
    }

    public void setDeviceType(String deviceType) {
        this.deviceType = deviceType;
    }

    public String getOsName() {
        return osName;
    }

    /**
     * Overrides the "android" default.
     */
    public void setOsName(String osName) {
        this.osName = osName;
    }

    public String getOsVersion() {
        return osVersion;
    }

    public void setOsVersion(String osVersion) {
        this.osVersion = osVersion;
    }

    public String getNetworkType() {
        return networkType;
    }

    public void setNetworkType(String networkType) {
        this.networkType = networkType;
    }

    public String getNetworkOperator() {
        return networkOperator;
    }

    public void setNetworkOperator(String networkOperator) {
        this.networkOperator = networkOperator;
    }

    public String getAppVersionNumber() {
        return appVersionNumber;
    }

    public void setAppVersionNumber(String appVersionNumber) {
        this.appVersionNumber = appVersionNumber;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getMobileUnid() {
        return mobileUnid;
    }

    public void setMobileUnid(String mobileUnid) {
        this.mobileUnid = mobileUnid;
    }

    public String getAnonymousID() {
        return anonymousID;
    }

    public void setAnonymousID(String anonymousID) {
        this.anonymousID = anonymousID;
    }

    /**
     * The IDs, invitation code, user source, nickname and mobile unid go through
     * XmlEscapeUtils.escape.
     */
    @Override
    public String getXml() {

        // Built fresh on each call from the current fields, so setters may run in any order before
        // it.
        StringBuffer sb = new StringBuffer();
        sb.append("<?xml version=\"1.0\" encoding=\"utf-8\" ?>");
        sb.append("<AuthorizeUserRegisterNewOnPack>");
        sb.append("<UserID>" + XmlEscapeUtils.escapeXml(userID) + "</UserID>");
        sb.append("<UnionID>" + XmlEscapeUtils.escapeXml(unionID) + "</UnionID>");
        sb.append("<UserType>" + XmlEscapeUtils.escapeXml(userType) + "</UserType>");
        sb.append("<InvitationCode>" + XmlEscapeUtils.escapeXml(invitationCode) + "</InvitationCode>");
        sb.append("<UserSource>" + XmlEscapeUtils.escapeXml(userSource) + "</UserSource>");
        sb.append("<DeviceID>" + XmlEscapeUtils.escapeXml(deviceID) + "</DeviceID>");
        // Appended raw: unlike the neighbouring fields, these skip escapeXml, so a value such as
        // A&B appears in the body as A&B.
        sb.append("<DeviceType>" + deviceType + "</DeviceType>");
        sb.append("<OSName>" + osName + "</OSName>");
        sb.append("<OSVersion>" + osVersion + "</OSVersion>");
        sb.append("<NetworkType>" + networkType + "</NetworkType>");
        sb.append("<NetworkOperator>" + networkOperator + "</NetworkOperator>");
        sb.append("<AppVersionNumber>" + appVersionNumber + "</AppVersionNumber>");
        sb.append("<NickName>" + XmlEscapeUtils.escapeXml(nickName) + "</NickName>");
        sb.append("<MobileUnid>" + XmlEscapeUtils.escapeXml(mobileUnid) + "</MobileUnid>");
        // AnonymousID, Imei and Oaid are also appended without escapeXml.
        sb.append("<AnonymousID>" + anonymousID + "</AnonymousID>");
        // Holds the constructor's IMEI reading unless setImei replaced it; "" when the lookup
        // failed.
        sb.append("<Imei>" + imei + "</Imei>");
        sb.append("<Oaid>" + oaid + "</Oaid>");
        sb.append("</AuthorizeUserRegisterNewOnPack>");

        // The header declares utf-8, yet this method returns a Java string and does no encoding
        // itself.
        return sb.toString();
    }

    /**
     * 向服务器请求授权时的请求码。
     *
     * @return 请求码
     */
    @Override
    public String getRequestCode() {
        return REQUEST_CODE;
    }
}
