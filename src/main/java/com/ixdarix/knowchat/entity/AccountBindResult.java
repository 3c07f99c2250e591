/*
 * Parses the server's XML reply to an account-bind request into a response object holding
 * BaseResponse's returnFlag and returnText plus member and reward fields. The constructor is
 * private, so the static parse method is the only way to get an instance. parse walks the XML with
 * a pull parser and copies the text of each recognised element into its field. The three marker
 * constants hold fixed result strings.
 */
package com.ixdarix.knowchat.entity;

import android.util.Xml;

import java.io.ByteArrayInputStream;

import org.xmlpull.v1.XmlPullParser;

/**
 * 账户绑定返回结果实体
 */
public class AccountBindResult extends BaseResponse {

    public final String accountExistMarker = "#FAILURE#$AccountExist$";//账户已存在标识
    public final String bindFailureMarker = "#FAILURE#$BindFailure$";//绑定失败标识
    public final String bindSuccessMarker = "#SUCCESS#$BindSuccess$";//绑定成功标识

    /**
     * Every field starts as an empty string, so an element missing from the reply leaves "" rather
     * than null.
     */
    public String memberId = "";//返回用户标识ID
    public String bindChangeBind = "";//是否重新绑定
    public String userType = "";//用户类型
    public String userId = "";//用户标识
    public String nickName = "";//用户昵称
    public String luckRewardsSwitch = "";//好运红包开启标识
    public String redpacketAmount = "";//好运红包基数

    private AccountBindResult() {}

    /**
     * 解析账户绑定反馈结果
     *
     * @param xml XML格式字符串
     * @return
     */
    public static AccountBindResult parse(String xml) {
        // Stays null until the parser reports START_DOCUMENT, which is the first event a new pull
        // parser returns, so the bean exists before any START_TAG is handled.
        AccountBindResult bean = null;
        try {
            XmlPullParser xmlpullparser = Xml.newPullParser();
            xmlpullparser.setInput(new ByteArrayInputStream(xml.getBytes()), "utf-8");
            int evtType = xmlpullparser.getEventType();
            while (evtType != XmlPullParser.END_DOCUMENT) {
                String tag;
                switch (evtType) {
                    case XmlPullParser.START_TAG:
                        tag = xmlpullparser.getName();
                        if ("ReturnFlag".equals(tag)) {
                            // nextText reads the element's text and leaves the parser on its
                            // END_TAG. If the element contains child tags, nextText throws, and
                            // the catch below returns null for the whole reply. If a tag repeats,
                            // the last value wins.
                            bean.returnFlag = xmlpullparser.nextText();
                        } else if ("ReturnText".equals(tag)) {
                            bean.returnText = xmlpullparser.nextText();
                        } else if ("MemberID".equals(tag)) {
                            bean.memberId = xmlpullparser.nextText();
                        } else if ("BindChangeBind".equals(tag)){
                            bean.bindChangeBind = xmlpullparser.nextText();
                        } else if ("UserType".equals(tag)){
                            bean.userType = xmlpullparser.nextText();
                        } else if ("UserID".equals(tag)){
                            bean.userId = xmlpullparser.nextText();
                        } else if ("NickName".equals(tag)){
                            bean.nickName = xmlpullparser.nextText();
                        } else if("LuckRewardsSwitch".equals(tag)) {
                            bean.luckRewardsSwitch = xmlpullparser.nextText();
                        } else if("RedpacketAmount".equals(tag)) {
                            bean.redpacketAmount = xmlpullparser.nextText();
                        }
                        break;

                    case XmlPullParser.START_DOCUMENT:
                        bean = new AccountBindResult();
                        break;
                }
                evtType = xmlpullparser.next();
            }

        } catch (Exception e) {
            // Any failure, such as a null input string or malformed XML, discards partial results
            // and returns null.
            bean = null;
        }
        return bean;
    }
}
