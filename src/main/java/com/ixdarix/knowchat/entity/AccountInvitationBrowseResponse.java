/*
 * Builds the request body and endpoint URL for a paged query of invitation records, and turns the
 * server's XML reply into a filled instance. A caller builds it with member, month, start time and
 * cursor, posts buildXml() to getUrl(), and passes the reply to the static parse. parse returns a
 * new object holding the return flag and text, the month's invitation amount, the reply's initTime
 * and cursorLocation, and the record list. The private constructor is used only by parse, so
 * parsed objects carry only what the reply contains.
 */
package com.ixdarix.knowchat.entity;

import android.util.Xml;

import com.ixdarix.knowchat.config.ServerConfig;
import com.ixdarix.knowchat.utils.NumberUtils;

import java.io.ByteArrayInputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import org.xmlpull.v1.XmlPullParser;

/**
 * 邀请记录列表
 */
public class AccountInvitationBrowseResponse extends BaseResponse {

    public final String code = "16_179";

    /**
     * Each call makes a fresh random UUID, strips its four dashes and upper-cases it, giving a
     * 32-character hex Unid. Two calls for the same request therefore yield different URLs, while
     * the Port parameter always selects AccountInvitationBrowse.
     */
    public String getUrl() {
        String unid = UUID.randomUUID().toString().replaceAll("-", "").toUpperCase();

        String jid = ServerConfig.baseUrl + ServerConfig.apiRoot
                + "PortCall?Unid=" + unid + "&" + "Port=AccountInvitationBrowse";

        return jid;
    }

    private AccountInvitationBrowseResponse() {
    }

    public AccountInvitationBrowseResponse(String memberId, String yearMonth, String initTime, int cursorLocation) {
        this.memberId = memberId;
        this.yearMonth = yearMonth;
        this.initTime = initTime;
        this.cursorLocation = cursorLocation;
    }

    /*请求参数*/
    public String memberId = "";
    public String yearMonth = "";
    public String initTime = "";
    public int cursorLocation;

    /*返回参数*/
    public String thisMonthInvitationAmount = "";

    /**
     * Stays null unless the reply has an Invitations element, because parse assigns it only when
     * that element closes.
     */
    public List<BlankHonorItem> invitations;

    /**
     * Concatenates the four request fields into an AccountInvitationBrowseOnPack document without
     * escaping. The string fields start empty, so unset ones give empty elements; cursorLocation
     * is written as a decimal int, so 20 becomes <CursorLocation>20</CursorLocation>.
     */
    public String buildXml() {

        StringBuffer buffer = new StringBuffer();
        buffer.append("<?xml version=\"1.0\" encoding=\"utf-8\" ?>");
        buffer.append("<AccountInvitationBrowseOnPack>");
        buffer.append("<MemberID>" + memberId + "</MemberID>");
        buffer.append("<YearMonth>" + yearMonth + "</YearMonth>");
        buffer.append("<InitTime>" + initTime + "</InitTime>");
        buffer.append("<CursorLocation>" + cursorLocation + "</CursorLocation>");
        buffer.append("</AccountInvitationBrowseOnPack>");

        return buffer.toString();
    }

    /**
     * Walks the reply as pull-parser events. The bean is created at START_DOCUMENT. Each leaf tag
     * is read with nextText(), which leaves the parser on that element's end tag, so the following
     * next() steps past it; container end tags still reach the END_TAG case. Any exception,
     * including the one from a null xml, makes the result null.
     */
    public static AccountInvitationBrowseResponse parse(String xml) {
        AccountInvitationBrowseResponse bean = null;

        try {
            XmlPullParser parser = Xml.newPullParser(); //由android.util.Xml创建一个XmlPullParser实例
            parser.setInput(new ByteArrayInputStream(xml.getBytes()), "utf-8"); //设置输入流 并指明编码方式

            int eventType = parser.getEventType();
            String name = null;
            List<BlankHonorItem> invitations = null;
            BlankHonorItem invitation = null;


            while (eventType != XmlPullParser.END_DOCUMENT) {
                // Read on every event; for text and document events it is null, which matches no
                // branch.
                name = parser.getName();
                switch (eventType) {
                    case XmlPullParser.START_DOCUMENT:
                        bean = new AccountInvitationBrowseResponse();
                        break;

                    case XmlPullParser.START_TAG:
                        if ("ReturnFlag".equals(name)) {
                            bean.returnFlag = parser.nextText();
                        } else if ("ReturnText".equals(name)) {
                            bean.returnText = parser.nextText();
                        } else if ("ThisMonthInvitationAmount".equals(name)) {
                            bean.thisMonthInvitationAmount = parser.nextText();
                        } else if ("InitTime".equals(name)) {
                            bean.initTime = parser.nextText();
                        } else if ("CursorLocation".equals(name)) {
                            // The reply's InitTime and CursorLocation overwrite the same fields
                            // that buildXml writes into a request.
                            bean.cursorLocation = NumberUtils.toInt(parser.nextText());
                        } else if ("Invitations".equals(name)) {
                            invitations = new ArrayList<BlankHonorItem>();
                        } else if ("Invitation".equals(name)) {
                            invitation = new BlankHonorItem();
                        } else if ("DetailID".equals(name)) {
                            // The item tags need an enclosing Invitation start tag; without one,
                            // invitation is null, the assignment throws and parse returns null.
                            // Reply values go into BlankHonorItem fields as they stand: DetailID
                            // into code, AccountingDateTime into icon, TradeAmount into
                            // description, TradeRemark into itemState and DivideRatio into remark.
                            invitation.code = parser.nextText();
                        } else if ("AccountingDateTime".equals(name)) {
                            invitation.icon = parser.nextText();
                        } else if ("TradeAmount".equals(name)) {
                            invitation.description = parser.nextText();
                        } else if ("TradeRemark".equals(name)) {
                            invitation.itemState = parser.nextText();
                        } else if ("DivideRatio".equals(name)) {
                            invitation.remark = parser.nextText();
                        }
                        break;

                    case XmlPullParser.END_TAG:
                        // A finished record is appended at its end tag, then the slot is reset to
                        // null. The list is handed to the bean when Invitations closes. An
                        // Invitation outside any Invitations element meets a null list, throws,
                        // and parse returns null.
                        if ("Invitation".equals(name)) {
                            invitations.add(invitation);
                            invitation = null;
                        } else if ("Invitations".equals(name)) {
                            bean.invitations = invitations;
                        }
                        break;
                }
                eventType = parser.next();
            }

        } catch (Exception e) {
            // Parse errors are not reported; callers see only null.
            bean = null;
        }
        return bean;
    }

}
