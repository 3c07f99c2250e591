/*
 * Builds the request that binds an account or changes its bind. The constructor fills the fields,
 * buildUrl makes a PortCall address for the AccountBindChangeBindModifyNew port with a fresh Unid,
 * and toXml wraps the fields in an AccountBindChangeBindModifyNewOnPack document. The BIND,
 * BIND_CHANGE and WECHAT_TYPE, QQ_TYPE, PHONE_TYPE constants match the values listed for
 * bindChangeBind and userType.
 */
package com.ixdarix.knowchat.entity;

import com.ixdarix.knowchat.config.ServerConfig;
import com.ixdarix.knowchat.utils.XmlEscapeUtils;

import java.util.UUID;

/**
 * <p>账号新增绑定/更换绑定</p>
 */
public class AccountBindChangeBind {
    /**
     * 服务模块编号(非上行参数，仅客户端存储)
     */
    public final String moduleCode = "16_162";
    /**
     * 用户编号
     */
    public String memberId = "";
    /**
     * bindChangeBind	字符串	Bind/ChangeBind
     */
    public String bindChangeBind = "";
    /**
     * userType	字符串	PhoneNumber、WeChat(微信)、QQ(扣扣)
     */
    public String userType = "";
    /**
     * 用户账号
     */
    public String userId = "";
    /**
     * 微信或扣扣 标识
     */
    public String unionId = "";
    /**
     * 微信或扣扣 昵称
     */
    public String nickName = "";
    /**
     * 密码
     */
    public String passWord = "";

    /**
     * passWord is not set here. It stays an empty string, and toXml sends an empty PassWord
     * element, unless the caller assigns it before calling toXml.
     */
    public AccountBindChangeBind(String memberId, String bindChangeBind, String userType, String userId, String unionId, String nickName) {
        this.memberId = memberId;
        this.bindChangeBind = bindChangeBind;
        this.userType = userType;
        this.userId = userId;
        this.unionId = unionId;
        this.nickName = nickName;
    }

    public String buildUrl() {
        // A random UUID string has 36 characters. Dropping its four dashes and upper-casing leaves
        // 32 hex digits, so every call gives a new Unid.
        String unid = UUID.randomUUID().toString().replaceAll("-", "")
                .toUpperCase();
        // Nothing is cached, so calling buildUrl twice for the same request gives two addresses
        // with different Unid values.
        return ServerConfig.serverHost + ServerConfig.servicePath
                + "PortCall?Unid=" + unid + "&Port=" + "AccountBindChangeBindModifyNew";
    }


    // 绑定
    public static final String BIND = "Bind";
    // 账号换绑
    public static final String BIND_CHANGE = "ChangeBind";

    // 微信
    public static final String WECHAT_TYPE = "WeChat";
    // QQ
    public static final String QQ_TYPE = "QQ";
    // 手机号
    public static final String PHONE_TYPE = "PhoneNumber";


    /**
     * <p>请求报文</p>
     */
    public String toXml() {
        // String concatenation turns a null field into the text null, so a null memberId,
        // bindChangeBind or userType would be sent as <MemberID>null</MemberID> and so on.
        final String rootNode = "AccountBindChangeBindModifyNewOnPack";
        // Only UserID, UnionID, NickName and PassWord pass through XmlEscapeUtils.encodeText; the other
        // values are inserted as they are.
        StringBuffer stringBuffer = new StringBuffer()
                .append("<?xml version=\"1.0\" encoding=\"utf-8\" ?>")
                .append("<" + rootNode + ">")
                .append("<MemberID>" + memberId + "</MemberID>")
                .append("<BindChangeBind>" + bindChangeBind + "</BindChangeBind>")
                .append("<UserType>" + userType + "</UserType>")
                .append("<UserID>" + XmlEscapeUtils.escapeXml(userId) + "</UserID>")
                .append("<UnionID>" + XmlEscapeUtils.escapeXml(unionId) + "</UnionID>")
                .append("<NickName>" + XmlEscapeUtils.escapeXml(nickName) + "</NickName>")
                .append("<PassWord>" + XmlEscapeUtils.escapeXml(passWord) + "</PassWord>")
                .append("</" + rootNode + ">");
        return stringBuffer.toString();
    }

}
