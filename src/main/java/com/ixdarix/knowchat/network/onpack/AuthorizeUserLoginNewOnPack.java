/*
 * Builds the login authorization request: authorizeLoginParam takes four caller values and a
 * validity flag, createBaseParam copies device and app details from DeviceInfoReporter's tracker,
 * and getXml writes all fourteen fields as one XML element. The constructor is private, so outside
 * code gets instances from authorizeLoginParam and can still change any field afterwards through
 * the public setters. getRequestCode returns a fixed code.
 */
package com.ixdarix.knowchat.network.onpack;

import com.ixdarix.knowchat.UserInfo;
import com.ixdarix.knowchat.common.manager.DeviceInfoReporter;
import com.ixdarix.knowchat.utils.XmlEscapeUtils;

import java.io.Serializable;

/**
 * 登录授权。
 */
public class AuthorizeUserLoginNewOnPack extends BasicOnPack implements Serializable {

    /**
     * Static, so it is neither part of the serialized form nor different between instances.
     */
    private static final String REQUEST_CODE = "11_127";

    /**
     * 用户的ID(MemberID)。
     */
    private String userID = "";
    /** 用户来源渠道号。 */
    private String userSource = "";

    /**
     * 第三方登录的UnionID。
     */
    private String unionID = "";

    /**
     * 用户的类型(UserType)。
     */
    private String userType = "";

    /**
     * 当前用户当前登录所用设备的唯一号。
     */
    private String deviceID = "";

    /**
     * 当前用户当前登录所用设备的类型 (DeviceType)。
     */
    private String loginDeviceType = "";

    /**
     * 当前用户当前登录所用设备的操作系统名称(OSName)。
     */
    private String loginOSName = "";

    /**
     * 当前用户当前登录所用设备的操作系统版本号(OSVersion)。
     */
    private String loginOSVersion = "";

    /**
     * 当前用户当前登录所用设备的网络类型(NetworkType)。
     */
    private String loginNetworkType = "";

    /**
     * 当前用户当前登录所用设备的网络运营商(NetworkOperator)。
     */
    private String loginNetworkOperator = "";

    /**
     * 当前用户当前登录所用App的版本号(AppVersionNumber)。
     */
    private String loginAppVersionNumber = "";

    /**
     * 是否此登录方法有效(Yes 是 No 否)。
     */
    private String isValid = "";

    /**
     * 匿名用户编号(AnonymousID)。
     */
    private String anonymousID = "";

    /**
     * App类型(AppType)。
     */
    private String appType ;

    /**
     * Private: code outside this class obtains instances through authorizeLoginParam.
     */
    private AuthorizeUserLoginNewOnPack() {
    }

    /**
     * The only way userSource changes after construction; createBaseParam uses it with the
     * tracker's type.
     */
    public void setUserSource(String userSource) {
        this.userSource = userSource;
    }

    public void setUserID(String userID) {
        this.userID = userID;
    }

    public void setUnionID(String unionID) {
        this.unionID = unionID;
    }

    public void setUserType(String userType) {
        this.userType = userType;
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

    public void setAnonymousID(String anonymousID) {
        this.anonymousID = anonymousID;
    }

    /**
     * Getters return fields as stored; there is no getter for userSource.
     */
    public String getUserID() {
        return userID;
    }

    public String getUnionID() {
        return unionID;
    }

    public String getUserType() {
        return userType;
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

    public String getAnonymousID() {
        return anonymousID;
    }

    public String getAppType() {
        return appType;
    }

    /**
     * Overwrites the AppType that createBaseParam copied from the tracker title.
     */
    public void setAppType(String appType) {
        this.appType = appType;
    }

    /**
     * AuthorizeUserLoginNewOnPack 静态实例化方法。
     * @param userID 用户的ID
     * @param unionID 第三方登录的UnionID
     * @param userType 用户的类型(UserType)
     * @param deviceID 当前用户当前登录所用设备的唯一号
     * @param isValid  是否此登录方法有效(Yes 是 No 否)
     * @return AuthorizeUserLoginNewOnPack 实例。
     */
    public static AuthorizeUserLoginNewOnPack authorizeLoginParam(String userID,String unionID,String userType,String deviceID,boolean isValid){
        // Base fields are filled first; only IsValid depends on the flag.
        AuthorizeUserLoginNewOnPack authorizeUserLoginNewonPack=createBaseParam(userID,unionID,userType,deviceID);
        authorizeUserLoginNewonPack.setIsValid(isValid?"Yes":"No");
        // The pack comes back ready for getXml; no further setter call is needed.
        return authorizeUserLoginNewonPack;
    }


    /** 创建基本信息 */
    private static AuthorizeUserLoginNewOnPack createBaseParam(String userID,String unionID,String userType,String deviceID  ){

        // The tracker must not be null, or the getter calls below throw NullPointerException. Its
        // generically named getters feed the login fields: remark becomes device type, update time
        // the OS name, create time the OS version, link URL the network type, image URL the
        // operator and content the app version.
        UserInfo userInfo= DeviceInfoReporter.getInstance().getTracker();
        // New instance with every field at its default: "" for most, null for appType.
        AuthorizeUserLoginNewOnPack authorizeUserLoginNewonPack=new AuthorizeUserLoginNewOnPack();

        // 用户的ID
        authorizeUserLoginNewonPack.setUserID(userID);
        // 第三方登录的UnionID
        authorizeUserLoginNewonPack.setUnionID(unionID);
        // 用户的类型
        authorizeUserLoginNewonPack.setUserType(userType);
        // 当前用户当前登录所用设备的唯一号
        authorizeUserLoginNewonPack.setDeviceID(deviceID);
        // 当前用户当前登录所用设备的类型
        authorizeUserLoginNewonPack.setLoginDeviceType(userInfo.getRemark());
        // 当前用户当前登录所用设备的操作系统名称
        authorizeUserLoginNewonPack.setLoginOSName(userInfo.getUpdateTime());
        // 当前用户当前登录所用设备的操作系统版本号
        authorizeUserLoginNewonPack.setLoginOSVersion(userInfo.getCreateTime());
        // 当前用户当前登录所用设备的网络类型
        authorizeUserLoginNewonPack.setLoginNetworkType(userInfo.getLinkUrl());
        // 当前用户当前登录所用设备的网络运营商
        authorizeUserLoginNewonPack.setLoginNetworkOperator(userInfo.getImageUrl());
        // 当前用户当前登录所用App的版本号
        authorizeUserLoginNewonPack.setLoginAppVersionNumber(userInfo.getContent());

        // AppType comes from the tracker's title; if that is null, getXml writes null as text.
        authorizeUserLoginNewonPack.setAppType(userInfo.getTitle());

        // AnonymousID is taken from the tracker status and UserSource from its type.
        authorizeUserLoginNewonPack.setAnonymousID(userInfo.getStatus());
        authorizeUserLoginNewonPack.setUserSource(userInfo.getType());
        // Values are copied once, at build time, so later tracker changes do not reach this pack.
        return  authorizeUserLoginNewonPack;
    }

    /**
     * Only the four caller-supplied values and the user source go through XmlEscapeUtils.escape. The
     * device fields, IsValid, AnonymousID and AppType are appended as they are, and a null one is
     * written as "null".
     */
    @Override
    public String getXml() {
        // Element order is fixed by the appends below, with UserSource placed last after AppType.
        StringBuffer sb = new StringBuffer();
        sb.append("<?xml version=\"1.0\" encoding=\"utf-8\" ?>");
        sb.append("<AuthorizeUserLoginNewOnPack>");
        sb.append("<UserID>" + XmlEscapeUtils.escapeXml(userID) + "</UserID>");
        sb.append("<UnionID>" + XmlEscapeUtils.escapeXml(unionID) + "</UnionID>");
        sb.append("<UserType>" + XmlEscapeUtils.escapeXml(userType) + "</UserType>");
        sb.append("<DeviceID>" + XmlEscapeUtils.escapeXml(deviceID) + "</DeviceID>");
        // Device values go in as the tracker gave them; for example a network operator of A&B
        // appears in the body as A&B.
        sb.append("<LoginDeviceType>" + loginDeviceType + "</LoginDeviceType>");
        sb.append("<LoginOSName>" + loginOSName + "</LoginOSName>");
        sb.append("<LoginOSVersion>" + loginOSVersion + "</LoginOSVersion>");
        sb.append("<LoginNetworkType>" + loginNetworkType + "</LoginNetworkType>");
        sb.append("<LoginNetworkOperator>" + loginNetworkOperator + "</LoginNetworkOperator>");
        sb.append("<LoginAppVersionNumber>" +loginAppVersionNumber + "</LoginAppVersionNumber>");
        // When built through authorizeLoginParam this is Yes or No, but setIsValid accepts any
        // string.
        sb.append("<IsValid>" + isValid + "</IsValid>");
        sb.append("<AnonymousID>" + anonymousID + "</AnonymousID>");
        sb.append("<AppType>" + appType + "</AppType>");
        sb.append("<UserSource>" + XmlEscapeUtils.escapeXml(userSource) + "</UserSource>");
        sb.append("</AuthorizeUserLoginNewOnPack>");

        // Returns a new string on every call, built from the current field values.
        return sb.toString();
    }

    @Override
    public String getRequestCode() {
        return REQUEST_CODE;
    }
}
