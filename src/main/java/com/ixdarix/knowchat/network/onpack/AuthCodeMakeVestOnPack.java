package com.ixdarix.knowchat.network.onpack;

import com.ixdarix.knowchat.utils.XmlEscapeUtils;

// ！！！接口打包类！！！

/**
 * 创建验证码验证后信息。
 */
public class AuthCodeMakeVestOnPack extends BasicOnPack {

    private static final String REQUEST_CODE = "11_131";

    /** 手机号码*/
    public String phoneNumber = "";

    /** 验证码类型*/
    public String authType = "";

    /** 用户的ID */
    public String memberID = "";

    /** App类型 */
    public String appType = "104";

    public AuthCodeMakeVestOnPack() {
        super();
    }

    /**
     * Only the phone number goes through XmlEscapeUtils.escape. The fields are public and set directly
     * by callers. appType starts as "104" unless a caller overwrites it.
     */
    @Override
    public String getXml() {

        StringBuffer sb = new StringBuffer();
        sb.append("<?xml version=\"1.0\" encoding=\"utf-8\" ?>");
        sb.append("<AuthCodeMakeVestOnPack>");
        sb.append("<PhoneNumber>" + XmlEscapeUtils.escapeXml(phoneNumber) + "</PhoneNumber>");
        sb.append("<AuthType>" + authType + "</AuthType>");
        sb.append("<MemberID>" + memberID + "</MemberID>");
        sb.append("<AppType>" + appType + "</AppType>");
        sb.append("</AuthCodeMakeVestOnPack>");

        return sb.toString();
    }

    @Override
    public String getRequestCode() {
        return REQUEST_CODE;
    }

}
