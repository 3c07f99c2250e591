/*
 * Builds the request for the MemberAuthorityQuery server port and reads its reply, which tells
 * whether a member may perform one ActionType. buildUrl() gives the PortCall address with a fresh
 * Unid and the port name, and toXml() gives the request body from memberId and action. parse()
 * turns reply XML into a new instance. That instance holds the inherited ReturnFlag and ReturnText
 * values, the echoed member id and authority type, the grant state, the alert message and the
 * long-forbid flag. The object that built the request is never updated by parse.
 */
package com.ixdarix.knowchat.entity;

import android.util.Xml;

import com.ixdarix.knowchat.config.ServerConfig;

import java.io.ByteArrayInputStream;
import java.util.UUID;

import org.xmlpull.v1.XmlPullParser;

/**
 * 会员权限查询
 */

public class MemberAuthorityQuery extends BaseResponse {

    /**
     * Each constant's wire value, returned by getValue and written into AuthorityType, equals the
     * constant's own name; for example Withdraw sends the text Withdraw.
     */
    public enum ActionType {
        Login("Login"),// 登录
        Withdraw("Withdraw"), // 提现申请
        DynamicPublish("DynamicPublish"),// 动态发布
        AblumPublish("AblumPublish"),// 相册发布
        Comment("Comment"),// 写评价与回复
        ProvideCallDial("ProvideCallDial"),// 主动拨号
        ProvideCallPick("ProvideCallPick"),// 提供接听
        ProvideCallReport("ProvideCallReport"),// 完成接听
        ConsumeCall("ConsumeCall"),// 主动拨打
        AcquireCall("AcquireCall"),//申请接听
        ConsumeCallReport("ConsumeCallReport"),//完成拨打
        HonorMrApply("HonorMrApply"),//新晋男神申请
        HonorMsApply("HonorMsApply"),//新晋女神申请
        AblumTop("AblumTop"); //相册上下架

        private String value;

        ActionType(String value) {
            this.value = value;
        }

        String getValue() {
            return value;
        }
    }

    public final String code = "11_121";

    /**
     * 会员编号
     */
    public String memberId = "";

    /**
     * 业务动作
     */
    public ActionType action;

    /**
     * Filled only by parse from the reply's AuthorityType text; toXml ignores it and sends
     * action's value instead.
     */
    public String authorityType;// 业务动作

    /**
     * True only when the reply's AuthorityState text is exactly True; a lowercase true or a
     * missing tag leaves it false.
     */
    public boolean authorityGranted;// 授权状态

    public String alertMessage;// 提示信息

    /**
     * parse sets this false only for the exact text No; any other text, such as Yes, no or an
     * empty element, makes it true. It stays false when the tag is absent.
     */
    public boolean isLongForbid;// 是否是长期禁止操作

    /**
     * Leaves action null; parse uses this form, and toXml needs action set before it is called.
     */
    public MemberAuthorityQuery() {
    }

    public MemberAuthorityQuery(String memberId, ActionType action) {
        this.memberId = memberId;
        this.action = action;
    }

    public String buildUrl() {
        // A random UUID with its four hyphens removed and uppercased gives 32 hex characters, new
        // on each call, so repeated calls produce different URLs.
        String unid = UUID.randomUUID().toString().replaceAll("-", "").toUpperCase();
        return ServerConfig.serverUrl + ServerConfig.appPath + "PortCall" + "?Unid=" + unid + "&Port=" +
                "MemberAuthorityQuery";
    }

    public String toXml() {
        StringBuffer buffer = new StringBuffer();
        buffer.append("<?xml version=\"1.0\" encoding=\"utf-8\" ?>");
        buffer.append("<MemberAuthorityQueryOnPack>");
        buffer.append("<MemberID>" + memberId + "</MemberID>");
        // Dereferences action, so a null action throws NullPointerException here.
        buffer.append("<AuthorityType>" + action.getValue() + "</AuthorityType>");
        buffer.append("</MemberAuthorityQueryOnPack>");
        return buffer.toString();
    }

    /**
     * 解析会员权限查询结果，解析失败时返回 null
     */
    public static MemberAuthorityQuery parse(String xml) {
        MemberAuthorityQuery result = null;
        try {
            XmlPullParser parser = Xml.newPullParser();
            parser.setInput(new ByteArrayInputStream(xml.getBytes()), "utf-8");
            // A pull parser starts at START_DOCUMENT, so the first loop pass creates the instance
            // before any tag is read.
            int eventType = parser.getEventType();
            MemberAuthorityQuery memberAuthorityQuery = null;
            String tag;
            while (eventType != XmlPullParser.END_DOCUMENT) {
                switch (eventType) {
                    case XmlPullParser.START_DOCUMENT:
                        memberAuthorityQuery = new MemberAuthorityQuery();
                        break;
                    case XmlPullParser.START_TAG:
                        tag = parser.getName();
                        if ("ReturnFlag".equals(tag)) {
                            memberAuthorityQuery.returnFlag = parser.nextText();
                        } else if ("ReturnText".equals(tag)) {
                            memberAuthorityQuery.returnText = parser.nextText();
                        } else if ("MemberID".equals(tag)) {
                            memberAuthorityQuery.memberId = parser.nextText();
                        } else if ("AuthorityType".equals(tag)) {
                            memberAuthorityQuery.authorityType = parser.nextText();
                        } else if ("AuthorityState".equals(tag)) {
                            memberAuthorityQuery.authorityGranted = "True".equals(parser.nextText());
                        } else if ("MessageAlert".equals(tag)) {
                            memberAuthorityQuery.alertMessage = parser.nextText();
                        } else if ("IsLongForbid".equals(tag)) {
                            memberAuthorityQuery.isLongForbid = "No".equals(parser.nextText()) ? false : true;
                        }
                        break;
                }
                // nextText leaves the parser on the element's END_TAG, so this next() moves past
                // it. Tags not listed above are skipped without reading their text.
                eventType = parser.next();
            }
            // Reached only when the whole document has been walked. Any exception, including a
            // null xml or malformed markup, skips this line, and parse returns null.
            result = memberAuthorityQuery;
        } catch (Exception e) {

        }
        return result;
    }

}
