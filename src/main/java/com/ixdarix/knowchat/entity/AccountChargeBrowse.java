/*
 * Builds the request for a member's recharge history and reads the server's XML reply back into
 * this same class. A caller sets the member, year-month, initial time and cursor, sends the body
 * from toXml to the address from buildUrl, and passes the reply text to parse. parse returns a new
 * instance holding the return flag and text, the month's recharge total, the echoed time and
 * cursor values, and the list of charge rows.
 */
package com.ixdarix.knowchat.entity;

import android.util.Xml;

import com.ixdarix.knowchat.config.ServerConfig;

import java.io.ByteArrayInputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import org.xmlpull.v1.XmlPullParser;

/**
 * 我的充值记录查询
 */

public class AccountChargeBrowse extends BaseResponse {
    public final String serviceCode = "16_109";

    public String memberId;//用户ID
    public String yearMonth;//交易年月
    public String initTime;//初始时间
    public String cursorLocation;//游标位置
    /**
     * Stays null unless the reply contains a closing Charges element; each row is a RedpacketEntry
     * whose fields are reused as described in parse.
     */
    public List<RedpacketEntry> charges;//充值流水
    public String thisMonthChargeAmount;//本月充值金额


    /**
     * Used by parse for the reply object, so the request fields stay null until the reply fills
     * them.
     */
    public AccountChargeBrowse(){

    }

    public AccountChargeBrowse(String memberId,String yearMonth,String initTime,String cursorLocation){
        this.memberId = memberId;
        this.yearMonth = yearMonth;
        this.initTime = initTime;
        this.cursorLocation = cursorLocation;
    }

    public String buildUrl() {
        // Each call puts a fresh 32-character uppercase hex id into Unid: the 36-character UUID
        // string loses its four dashes, so repeated calls give different URLs.
        String uuid = UUID.randomUUID().toString();
        uuid = uuid.replaceAll("-", "");
        uuid = uuid.toUpperCase();

        return ServerConfig.serverHost + ServerConfig.portRoot + "PortCall?Unid=" + uuid + "&Port=AccountChargeBrowse";
    }

    public String toXml() {
        StringBuffer sb = new StringBuffer();
        sb.append("<?xml version=\"1.0\" encoding=\"utf-8\" ?>");
        // Element names and order form the body the AccountChargeBrowse port reads, all wrapped in
        // one AccountChargeBrowseOnPack root.
        sb.append("<" + "AccountChargeBrowseOnPack" + ">");
        sb.append("<" + "MemberID" + ">" + memberId + "</" + "MemberID" + ">");
        sb.append("<" + "YearMonth" + ">" + yearMonth + "</" + "YearMonth" + ">");
        sb.append("<" + "InitTime" + ">" + initTime + "</" + "InitTime" + ">");
        sb.append("<" + "CursorLocation" + ">" + cursorLocation + "</" + "CursorLocation" + ">");
        sb.append("</" + "AccountChargeBrowseOnPack" + ">");
        return sb.toString();
    }

    public static AccountChargeBrowse parse(String text){
        // Walks the pull-parser events once; START_DOCUMENT creates the entity before any tag, so
        // later tags always have an object to fill. Any exception, including one from a null text
        // or malformed XML, makes the method return null.
        AccountChargeBrowse entity = null;

        try {
            XmlPullParser parser = Xml.newPullParser();
            // The string is turned into bytes and the parser is told to decode them as UTF-8.
            parser.setInput(new ByteArrayInputStream(text.getBytes()), "utf-8");
            int eventType = parser.getEventType();
            List<RedpacketEntry> charges = null;
            RedpacketEntry chargesInfo = null;

            while (eventType != XmlPullParser.END_DOCUMENT) {

                switch (eventType) {
                    case XmlPullParser.START_DOCUMENT:
                        entity = new AccountChargeBrowse();
                        break;
                    case XmlPullParser.START_TAG:
                        String nodeName = parser.getName();

                        // nextText reads an element's text and stops on its closing tag, so the
                        // following next() skips that tag and the END_TAG case never sees leaf
                        // elements.
                        if ("ReturnFlag".equals(nodeName)) {
                            entity.returnFlag = parser.nextText();
                        } else if ("ReturnText".equals(nodeName)) {
                            entity.returnText = parser.nextText();
                        } else if ("MemberID".equals(nodeName)) {
                            entity.memberId = parser.nextText();
                        }else if ("ThisMonthChargeAmount".equals(nodeName)) {
                            entity.thisMonthChargeAmount = parser.nextText();
                        }else if ("InitTime".equals(nodeName)) {
                            entity.initTime = parser.nextText();
                        }else if ("CursorLocation".equals(nodeName)) {
                            entity.cursorLocation = parser.nextText();
                        }
                        else if ("Charges".equals(nodeName)) {
                            // Charges opens a new list, each Charge starts a new row, and the four
                            // detail tags below fill the current row.
                            charges = new ArrayList<>();
                        } else if ("Charge".equals(nodeName)) {
                            chargesInfo = new RedpacketEntry();
                        } else if ("DetailID".equals(nodeName)) {
                            // Row fields are reused: DetailID goes into memberId,
                            // AccountingDateTime into nickName, TradeAmount into iconImage and
                            // TradeRemark into amount, so readers of charges must look there.
                            chargesInfo.memberId = parser.nextText();
                        }else if ("AccountingDateTime".equals(nodeName)) {
                            chargesInfo.nickName = parser.nextText();
                        }else if ("TradeAmount".equals(nodeName)) {
                            chargesInfo.iconImage = parser.nextText();
                        }else if ("TradeRemark".equals(nodeName)) {
                            chargesInfo.amount = parser.nextText();
                        }

                        break;
                    case XmlPullParser.END_TAG:
                        String tagName = parser.getName();
                        // A row is added when its Charge closes, and the list is attached only
                        // when Charges closes; for example, two Charge elements give a list of 2
                        // set on the entity at the final closing tag.
                        if ("Charge".equals(tagName)) {
                            charges.add(chargesInfo);
                        } else if ("Charges".equals(tagName)) {
                            entity.charges = charges;
                        }
                        break;
                }

                eventType = parser.next();
            }
        } catch (Exception e) {
            // The exception is swallowed, so callers see only null and must check for it.
            entity = null;
        }

        return entity;

    }

}
