/*
 * Parses the reply to an audio/video withdrawal check into a new instance, keeping ReturnFlag,
 * ReturnText and CertImageUrl and skipping every other tag. The constructor is private, so outside
 * callers can only get an instance from parse. The failure-code constants are instance fields,
 * reached through that parsed object.
 */
package com.ixdarix.knowchat.entity;

import android.util.Xml;

import java.io.ByteArrayInputStream;

import org.xmlpull.v1.XmlPullParser;

/**
 * <p/>
 * 类说明：
 * 音频/视频提现验证
 */

public class WithdrawCertResult extends BaseResponse {

    /**
     * Each code is a #FAILURE# prefix with a $-wrapped tag. Because they are final instance
     * fields, they cannot be read as WithdrawCertResult.WITHDRAW_FORBID without an object.
     */
    public final String WITHDRAW_FORBID = "#FAILURE#$Withdraw_Forbid$";
    public final String WITHDRAW_NO_CERT = "#FAILURE#$Withdraw_NoCert$";
    public final String WITHDRAW_NOT_PASSED = "#FAILURE#$Withdraw_NotPassed$";
    public final String WITHDRAW_WAITING = "#FAILURE#$Withdraw_Waiting$";
    public final String WITHDRAW_OVER_ONCE = "#FAILURE#$Withdraw_OverOnce$";
    public final String OVER_LIMIT_ERROR = "#FAILURE#$OverLimit_Error$";
    public final String ACCOUNT_NONE_ERROR = "#FAILURE#$AccountNone_Error$";
    public final String OVER_MAX_AMOUNT_ERROR = "#FAILURE#$OverMaxAmount_Error$";
    public final String WITHDRAW_NOT_TUESDAY = "#FAILURE#$Withdraw_NotTuesday$";

    /**
     * Stays an empty string, not null, when the reply has no CertImageUrl element.
     */
    public String certImageUrl = "";    // 用户提现证件照URL地址

    private WithdrawCertResult() {

    }

    /**
     * Returns null when xmlString is null or any parser call throws. A CertImageUrl element that
     * contains child elements makes nextText throw, so it also yields null.
     */
    public static WithdrawCertResult parse(String xmlString) {
        WithdrawCertResult result = null;
        WithdrawCertResult resultEntity = null;
        try {
            XmlPullParser xmlPullParser = Xml.newPullParser();
            ByteArrayInputStream inputStream = new ByteArrayInputStream(xmlString.getBytes());
            xmlPullParser.setInput(inputStream, "utf-8");

            int eventType = xmlPullParser.getEventType();
            String name = "";
            while (eventType != XmlPullParser.END_DOCUMENT) {
                switch (eventType) {
                    case XmlPullParser.START_DOCUMENT:
                        resultEntity = new WithdrawCertResult();
                        break;
                    case XmlPullParser.START_TAG:
                        name = xmlPullParser.getName();
                        if ("ReturnFlag".equals(name)) {
                            resultEntity.returnFlag = xmlPullParser.nextText();
                        } else if ("ReturnText".equals(name)) {
                            resultEntity.returnText = xmlPullParser.nextText();
                        } else if ("CertImageUrl".equals(name)) {
                            resultEntity.certImageUrl = xmlPullParser.nextText();
                        }

                        break;
                    case XmlPullParser.END_TAG:
                        break;
                }
                eventType = xmlPullParser.next();
            }
            result = resultEntity;
        } catch (Exception e) {
            result = null;
        }
        return result;
    }
}
