/*
 * Builds the AccountIncomeBrowse request and turns its XML reply into a filled instance. A caller
 * constructs it with member, month, init time and cursor, sends buildXml() to the address from
 * buildUrl(), then passes the reply text to parseAccountIncome. That method returns a new instance
 * holding the return flag and text, the echoed paging fields, this month's income and the list of
 * income entries. Each income entry is stored in a HonorItem whose fields are reused to hold the
 * income data.
 */
package com.ixdarix.knowchat.entity;

import android.util.Xml;

import com.ixdarix.knowchat.AppConstants;

import java.io.ByteArrayInputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import org.xmlpull.v1.XmlPullParser;

/**
 * 账户收入记录浏览请求
 */
public class AccountIncomeRequest extends BaseResponse {

    public final String apiCode = "16_107";

    public String memberId;// 会员号
    public String yearMonth; // 年月
    /**
     * Only filled by parseAccountIncome from ThisMonthIncomeAmount; buildXml does not send it.
     */
    public String thisMonthIncome;//本月收入金额
    /**
     * parseAccountIncome reads the reply's InitTime and CursorLocation into these same fields, so
     * they can be passed to the next request's constructor.
     */
    public String initTime; // 初始时间
    public String cursorLocation; // 游标位置

    /**
     * Stays null unless the reply closes an Incomes element; it then holds the entries in document
     * order.
     */
    public List<HonorItem> incomes;

    /**
     * Used by parseAccountIncome, which fills the fields from the reply.
     */
    public AccountIncomeRequest() {
    }

    public AccountIncomeRequest(String memberId,String yearMonth,String initTime,String cursorLocation) {
        this.memberId = memberId;
        this.yearMonth = yearMonth;
        this.initTime = initTime;
        this.cursorLocation = cursorLocation;
    }

    public String buildUrl() {
        // A random UUID with its hyphens removed and upper-cased gives 32 hex characters, so each
        // URL carries a fresh Unid value.
        String uuid = UUID.randomUUID().toString().replaceAll("-", "").toUpperCase();
        String url = AppConstants.ServerConfig.baseUrl + AppConstants.ServerConfig.servicePath + "PortCall?Unid=" +
                uuid + "&Port=AccountIncomeBrowse";
        return url;
    }

    public String buildXml() {
        String root = "AccountIncomeBrowseOnPack";
        // Field values are appended as given, so a null field becomes the text null inside its
        // element.
        StringBuffer sb = new StringBuffer();
        sb.append("<?xml version=\"1.0\" encoding=\"utf-8\" ?>");
        sb.append("<" + root + ">");
        sb.append("<MemberID>" + memberId + "</MemberID>");
        sb.append("<YearMonth>" + yearMonth + "</YearMonth>");
        sb.append("<InitTime>" + initTime + "</InitTime>");
        sb.append("<CursorLocation>" + cursorLocation + "</CursorLocation>");
        sb.append("</" + root + ">");
        return sb.toString();
    }

    public static AccountIncomeRequest parseAccountIncome(String str) {
        AccountIncomeRequest result = null;
        HonorItem honorItem = null;
        List<HonorItem> honorItems = null;
        try {
            XmlPullParser parser = Xml.newPullParser();
            parser.setInput(new ByteArrayInputStream(str.getBytes()), "utf-8");
            int type = parser.getEventType();
            while (type != XmlPullParser.END_DOCUMENT) {
                switch (type) {
                    case XmlPullParser.START_DOCUMENT:
                        // The result object is only created at START_DOCUMENT, so every later
                        // branch relies on it being non-null.
                        result = new AccountIncomeRequest();
                        break;
                    case XmlPullParser.START_TAG:
                        String name = parser.getName();
                        if ("ReturnFlag".equals(name)) {
                            // nextText leaves the parser on the matching end tag and the loop's
                            // next() moves past it, so end tags of text elements never reach the
                            // END_TAG case.
                            result.returnFlag = parser.nextText();
                        } else if ("ReturnText".equals(name)) {
                            result.returnText = parser.nextText();
                        } else if ("MemberID".equals(name)) {
                            result.memberId = parser.nextText();
                        } else if ("ThisMonthIncomeAmount".equals(name)) {
                            result.thisMonthIncome = parser.nextText();
                        } else if ("InitTime".equals(name)) {
                            result.initTime = parser.nextText();
                        } else if ("CursorLocation".equals(name)) {
                            result.cursorLocation = parser.nextText();
                        } else if ("Incomes".equals(name)) {
                            // A new list is started for each Incomes element; items collect here
                            // and are only attached to result when Incomes closes.
                            honorItems = new ArrayList<>();
                        } else if ("Income".equals(name)) {
                            honorItem = new HonorItem();
                        } else if ("DetailID".equals(name)) {
                            // Income data goes into HonorItem fields: DetailID to code,
                            // AccountingDateTime to icon, TradeAmount to description, TradeRemark
                            // to itemState, DivideRatio to remark. A detail element before any
                            // Income finds honorItem null, and the exception makes the method
                            // return null.
                            honorItem.code = parser.nextText();
                        } else if ("AccountingDateTime".equals(name)) {
                            honorItem.icon = parser.nextText();
                        } else if ("TradeAmount".equals(name)) {
                            honorItem.description = parser.nextText();
                        } else if ("TradeRemark".equals(name)) {
                            honorItem.itemState = parser.nextText();
                        } else if ("DivideRatio".equals(name)) {
                            honorItem.remark = parser.nextText();
                        }
                        break;
                    case XmlPullParser.END_TAG:
                        name = parser.getName();
                        if ("Income".equals(name)) {
                            // The item is added when its Income closes; an Income element before
                            // any Incomes finds the list null and ends in a null result.
                            honorItems.add(honorItem);
                        } else if ("Incomes".equals(name)) {
                            result.incomes = honorItems;
                        }
                        break;
                }
                type = parser.next();
            }
        } catch (Exception e) {
            // 解析失败时不返回部分结果
            result = null;
        }
        // Null when parsing threw; otherwise the instance created at START_DOCUMENT, with incomes
        // still null if no Incomes element closed.
        return result;
    }
}
