/*
 * Queries the member's withdrawal account. An instance built with a member ID produces the
 * PortCall URL and a body holding only that ID. The static parse turns the reply into a new
 * instance with the bank card, WeChat OpenID and nickname, a first-withdraw flag, display text and
 * the current balance. Text fields default to empty strings and numeric ones to zero, so an
 * element missing from the reply leaves those values rather than null. The two numbers are
 * converted through NumberUtils.
 */
package com.ixdarix.knowchat.entity;

import android.util.Xml;

import com.ixdarix.knowchat.config.ServerConfig;
import com.ixdarix.knowchat.utils.NumberUtils;

import java.io.ByteArrayInputStream;
import java.util.UUID;

import org.xmlpull.v1.XmlPullParser;

/**
 * <p/>
 * 类说明：
 * 提现账号查询
 */

public class WithdrawAccountQuery extends BaseResponse {

    public final String code = "16_190";
    public String memberId = "";   // 用户聊知号

    public String bankCardNo = "";  // 银行卡号
    public String bankCardName = "";  // 银行名称
    public String openId = "";  // 微信OpenId
    public String weChatNickName = "";  // 微信昵称
    /**
     * An int read from IsFirstWithdraw via NumberUtils.toInt; 0 when the element is absent.
     */
    public int isFirstWithdraw;  // 是否首次提现
    public String showText = "";  // 前端展示返回文本信息
    /**
     * Read from CurBalanceAmount; stays 0.0f when the element is missing, since the field is
     * assigned only inside that branch.
     */
    public float curBalance;  // 用户账户当前余额

    /**
     * Private, so only parse creates blank instances; those keep memberId as an empty string.
     */
    private WithdrawAccountQuery() {

    }

    public WithdrawAccountQuery(String memberId) {
        this.memberId = memberId;
    }

    public String buildRequestUrl() {
        String unid = UUID.randomUUID().toString().replaceAll("-", "").toUpperCase();
        // Unid is a fresh UUID with hyphens stripped and upper-cased, giving 32 hex characters per
        // call.
        return ServerConfig.serverHost + ServerConfig.serverPath
                + "PortCall?Unid=" + unid + "&Port=WithdrawAccountQuery";
    }

    /**
     * The body carries only MemberID; the account fields come from the reply and are never sent.
     */
    public String toXml() {
        StringBuffer sbXml = new StringBuffer();
        sbXml.append("<?xml version=\"1.0\" encoding=\"utf-8\" ?>");
        sbXml.append("<WithdrawAccountQueryOnPack>");
        sbXml.append("<MemberID>" + memberId + "</MemberID>");
        sbXml.append("</WithdrawAccountQueryOnPack>");

        return sbXml.toString();
    }

    /**
     * 解析服务器返回结果
     */
    public static WithdrawAccountQuery parse(String xmlString) {
        WithdrawAccountQuery result = null;
        WithdrawAccountQuery resultEntity = null;
        try {
            XmlPullParser xmlPullParser = Xml.newPullParser();
            ByteArrayInputStream inputStream = new ByteArrayInputStream(xmlString.getBytes());
            xmlPullParser.setInput(inputStream, "utf-8");

            int eventType = xmlPullParser.getEventType();
            String name = "";
            while (eventType != XmlPullParser.END_DOCUMENT) {
                switch (eventType) {
                    case XmlPullParser.START_DOCUMENT:
                        resultEntity = new WithdrawAccountQuery();
                        break;
                    case XmlPullParser.START_TAG:
                        name = xmlPullParser.getName();
                        if ("ReturnFlag".equals(name)) {
                            resultEntity.returnFlag = xmlPullParser.nextText();
                        } else if ("ReturnText".equals(name)) {
                            resultEntity.returnText = xmlPullParser.nextText();
                        } else if ("CurBalanceAmount".equals(name)) {
                            // The balance text is converted by NumberUtils.toFloat before it is
                            // stored.
                            resultEntity.curBalance = NumberUtils.toFloat(xmlPullParser.nextText());
                        } else if ("BankCardNo".equals(name)) {
                            resultEntity.bankCardNo = xmlPullParser.nextText();
                        } else if ("BankCardName".equals(name)) {
                            resultEntity.bankCardName = xmlPullParser.nextText();
                        } else if ("OpenID".equals(name)) {
                            resultEntity.openId = xmlPullParser.nextText();
                        } else if ("WeChatNickName".equals(name)) {
                            resultEntity.weChatNickName = xmlPullParser.nextText();
                        } else if ("IsFirstWithdraw".equals(name)) {
                            resultEntity.isFirstWithdraw = NumberUtils.toInt(xmlPullParser.nextText());
                        } else if ("ShowText".equals(name)) {
                            resultEntity.showText = xmlPullParser.nextText();
                        }

                        break;
                    case XmlPullParser.END_TAG:
                        break;
                }
                eventType = xmlPullParser.next();
            }
            result = resultEntity;
        } catch (Exception e) {
            // Any failure, including one thrown inside a NumberUtils conversion, discards the
            // partial object and returns null.
            result = null;
        }
        return result;
    }
}
