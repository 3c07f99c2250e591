package com.ixdarix.knowchat.network.onpack;

import com.ixdarix.knowchat.utils.XmlEscapeUtils;

/**
 * Asks whether a WeChat/QQ account (UserID, UnionID, UserType) is registered.
 * The body is the XML of the AuthorizeUserExistNew port; the caller sends it to Port=AuthorizeUserExistNew.
 */
public class AuthorizeUserExistNewOnPack extends BasicOnPack {

    private String userID = "";
    private String unionID = "";
    private String userType = "";

    public String getUserID() {
        return userID;
    }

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

    @Override
    public String getXml() {
        StringBuffer buffer = new StringBuffer()
                .append("<?xml version=\"1.0\" encoding=\"utf-8\" ?>")
                .append("<AuthorizeUserExistNewOnPack>")
                .append("<UserID>" + XmlEscapeUtils.escapeXml(userID) + "</UserID>")
                .append("<UnionID>" + XmlEscapeUtils.escapeXml(unionID) + "</UnionID>")
                .append("<UserType>" + XmlEscapeUtils.escapeXml(userType) + "</UserType>")
                .append("</AuthorizeUserExistNewOnPack>");
        return buffer.toString();
    }

    @Override
    public String getRequestCode() {
        return "AuthorizeUserExistNew";
    }
}
