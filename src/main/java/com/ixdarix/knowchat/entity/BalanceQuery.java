/*
 * Asks the MyBalanceQuery port for a member's account balance and maps the reply onto this class's
 * own fields. A caller builds it with a member id, posts toXml to the address from
 * buildRequestUrl, and passes the reply to parseXml. parseXml creates a new instance and fills
 * memberId, the balance and audit amounts, the monthly income, expense, charge and withdraw
 * amounts, and the two free-time values from matching tags. Every value stays a string exactly as
 * received; none is parsed as a number, and any exception yields null.
 */
package com.ixdarix.knowchat.entity;

import android.util.Xml;

import com.ixdarix.knowchat.config.ServerConfig;

import java.io.ByteArrayInputStream;
import java.util.UUID;

import org.xmlpull.v1.XmlPullParser;

/**
 * 我的账户余额查询
 */
public class BalanceQuery extends BaseResponse {

    public final String requestCode = "16_106";

    /**
     * toXml sends this value; on a parsed instance it holds the reply's MemberID, or null if the
     * reply has none.
     */
    public String memberId;//请求参数

    /**
     * This and the other reply fields stay null when their tag is absent, since they have no
     * default value.
     */
    public String accountBalanceTotal;//返回 我的账户余额总计
    public String profitAuditAmount;//返回 已提交审批的相关金额

    public String thisMonthIncomeAmount;//返回 本月收入金额
    public String thisMonthExpendAmount;//返回 本月消费金额

    public String thisMonthChargeAmount;//返回 本月充值金额
    public String thisMonthWithdrawAmount;//返回 本月提现金额

    /**
     * Filled from FreeDialTime and FreePickTime respectively.
     */
    public String freeDialTime;
    public String freePickTime;

    /**
     * parseXml uses this constructor. It leaves memberId null, so toXml on such an instance writes
     * the text "null" inside MemberID.
     */
    public BalanceQuery(){

    }

    public BalanceQuery(String memberId){
        this.memberId = memberId;
    }

    //PortCall?Unid={32位唯一码}&Port=MyBalanceQuery
    public String buildRequestUrl(){
        //32位唯一码
        String uuid = UUID.randomUUID().toString().replaceAll("-","").toUpperCase();

        // Each call builds a new 32-character Unid from a random UUID with its hyphens removed and
        // upper-cased.
        return  ServerConfig.serverHost +
                ServerConfig.servicePath +
                "PortCall?Unid="+ uuid +
                "&Port=MyBalanceQuery";
    }

    public String toXml(){

        StringBuffer stringBuffer = new StringBuffer();
        stringBuffer.append("<?xml version=\"1.0\" encoding=\"utf-8\" ?>");
        stringBuffer.append("<MyBalanceQueryOnPack>");

        stringBuffer.append("<MemberID>"+memberId +"</MemberID>");

        stringBuffer.append("</MyBalanceQueryOnPack>");
        return stringBuffer.toString();
    }

    public static BalanceQuery parseXml(String xmlStr){
        BalanceQuery balanceQuery = null;

        // Tags are matched case-sensitively with equals, so a tag spelled memberid, for example,
        // would be ignored.
        try {
            XmlPullParser xmlPullParser = Xml.newPullParser();
            xmlPullParser.setInput(new ByteArrayInputStream(xmlStr.getBytes()), "utf-8");
            int eventType = xmlPullParser.getEventType();
            while (eventType != XmlPullParser.END_DOCUMENT) {
                switch (eventType) {
                    case XmlPullParser.START_DOCUMENT:
                        balanceQuery = new BalanceQuery();
                        break;
                    case XmlPullParser.START_TAG:
                        String name = xmlPullParser.getName();
                        if ("ReturnFlag".equals(name)) {
                            balanceQuery.returnFlag = xmlPullParser.nextText();
                        } else if ("ReturnText".equals(name)) {
                            balanceQuery.returnText = xmlPullParser.nextText();
                        }else if ("MemberID".equals(name)) {
                            balanceQuery.memberId = xmlPullParser.nextText();
                        } else if ("AccountBalanceTotal".equals(name)) {
                            balanceQuery.accountBalanceTotal = xmlPullParser.nextText();
                        } else if ("ProfitAuditAmount".equals(name)) {
                            balanceQuery.profitAuditAmount = xmlPullParser.nextText();
                        } else if ("ThisMonthIncomeAmount".equals(name)) {
                            balanceQuery.thisMonthIncomeAmount = xmlPullParser.nextText();
                        } else if ("ThisMonthExpendAmount".equals(name)) {
                            balanceQuery.thisMonthExpendAmount = xmlPullParser.nextText();
                        }  else if ("ThisMonthChargeAmount".equals(name)) {
                            balanceQuery.thisMonthChargeAmount = xmlPullParser.nextText();
                        } else if ("ThisMonthWithdrawAmount".equals(name)) {
                            balanceQuery.thisMonthWithdrawAmount = xmlPullParser.nextText();
                        } else if ("FreeDialTime".equals(name)) {
                            balanceQuery.freeDialTime = xmlPullParser.nextText();
                        } else if ("FreePickTime".equals(name)) {
                            balanceQuery.freePickTime = xmlPullParser.nextText();
                        }
                        break;
                    case XmlPullParser.END_TAG:
                        break;
                }
                // next() advances from the current event; after nextText, that means past the
                // element's closing tag.
                eventType = xmlPullParser.next();
            }
        } catch (Exception e) {
            balanceQuery = null;
        }

        return balanceQuery;
    }
}
