/*
 * Requests a member's withdrawal list for one month, with paging values, and parses the reply.
 * toXml posts the member id, stepFlag, year-month, InitTime and CursorLocation. The reply supplies
 * the month's total, new paging values, and the withdrawals, each read into a PaymentStatus. The
 * constructor does not set stepFlag; unless it is assigned, for example to ALL or APPLYING, before
 * toXml, it is sent as the text null.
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
 * 提现列表浏览功能
 */

public class WithdrawBrowse extends BaseResponse {
    /**
     * 版本号
     */
    public final String version = "16_110";
    /**
     * 状态标识：全部：All 申请中：Applying
     */
    public static final String ALL="All";
    /**
     * Further StepFlag values that can be assigned to stepFlag before the request is built.
     */
    public static final String APPLYING="Applying";
    public static final String PAYMENT_SUCCESS="PaymentSuccess";
    public static final String PAYMENT_FAILURE="PaymentFailure";
    /**
     * 会员编号
     */
    public String memberId;
    /**
     * 订单状态标识
     */
    public String stepFlag;
    /**
     * 查询的年月
     */
    public String yearMonth;
    /**
     * 时间戳(用于增量刷新)
     */
    public String initTime;
    /**
     * 游标位置(用于刷新使用)
     */
    public String cursorLocation;
    /**
     * 本月提现总金额
     */
    public String thisMonthWithdrawAmount;
    /**
     * 提现列表
     */
    public List<PaymentStatus> withdraws;

    /**
     * Used by parseResponse. withdraws stays null unless a Withdraws end tag is read.
     */
    public WithdrawBrowse() {
    }

    /**
     * initTime and cursorLocation are sent back exactly as given. parseResponse fills the same two
     * fields from the reply, so one reply's values can seed the next request.
     */
    public WithdrawBrowse(String memberId, String yearMonth, String initTime, String cursorLocation) {
        this.memberId = memberId;
        this.yearMonth = yearMonth;
        this.initTime = initTime;
        this.cursorLocation = cursorLocation;
    }

    @Override
    public String getUrl() {
        final String unid = UUID.randomUUID().toString().replaceAll("-", "").toUpperCase();
        return ServerConfig.baseUrl + ServerConfig.portPath + "PortCall?Unid=" + unid + "&Port=WithdrawBrowse";
    }

    @Override
    public String toXml() {
        final StringBuffer sb = new StringBuffer();
        // Values are concatenated as they are, and any null field, stepFlag included, becomes the
        // text null.
        sb.append("<?xml version=\"1.0\" encoding=\"utf-8\" ?>")
                .append("<WithdrawBrowseOnPack>")
                .append("<MemberID>" + memberId + "</MemberID>")
                .append("<StepFlag>" + stepFlag + "</StepFlag>")
                .append("<YearMonth>" + yearMonth + "</YearMonth>")
                .append("<InitTime>" + initTime + "</InitTime>")
                .append("<CursorLocation>" + cursorLocation + "</CursorLocation>")
                .append("</WithdrawBrowseOnPack>");
        return sb.toString();
    }

    /**
     * 解析协议响应参数
     * @param xmlString 服务器返回的Xml格式字符串
     * @return 解析结果类实体，解析失败时为null
     */
    public static WithdrawBrowse parseResponse(String xmlString) {
        WithdrawBrowse result = null;
        WithdrawBrowse pullParse = null;
        // Parse state carried across loop passes: the list being built and the withdrawal
        // currently being filled.
        List<PaymentStatus> messageList = null;
        PaymentStatus paymentStatus = null;
        try {
            XmlPullParser xmlPullParser = Xml.newPullParser();
            ByteArrayInputStream bais = new ByteArrayInputStream(xmlString.getBytes());
            xmlPullParser.setInput(bais, "utf-8");
            int eventCode = xmlPullParser.getEventType();
            while (eventCode != XmlPullParser.END_DOCUMENT) {
                switch (eventCode) {
                    case XmlPullParser.START_TAG:
                        String node_name = xmlPullParser.getName();
                        if ("ReturnFlag".equals(node_name)) {
                            pullParse.returnFlag = xmlPullParser.nextText();
                        } else if ("ReturnText".equals(node_name)) {
                            pullParse.returnText = xmlPullParser.nextText();
                        } else if ("MemberID".equals(node_name)) {
                            pullParse.memberId = xmlPullParser.nextText();
                        } else if ("ThisMonthWithdrawAmount".equals(node_name)) {
                            pullParse.thisMonthWithdrawAmount = xmlPullParser.nextText();
                        } else if ("InitTime".equals(node_name)) {
                            pullParse.initTime = xmlPullParser.nextText();
                        } else if ("CursorLocation".equals(node_name)) {
                            pullParse.cursorLocation = xmlPullParser.nextText();
                        } else if ("Withdraws".equals(node_name)) {
                            messageList = new ArrayList<PaymentStatus>();
                        } else if ("Withdraw".equals(node_name)) {
                            paymentStatus = new PaymentStatus();
                        } else if ("WithdrawID".equals(node_name)) {
                            paymentStatus.label = xmlPullParser.nextText();
                        } else if ("Amount".equals(node_name)) {
                            paymentStatus.note = xmlPullParser.nextText();
                        } else if ("WithdrawTime".equals(node_name)) {
                            paymentStatus.title = xmlPullParser.nextText();
                        } else if ("StepFlag".equals(node_name)) {
                            paymentStatus.description = xmlPullParser.nextText();
                        }
                        break;
                    case XmlPullParser.END_TAG:
                        String name = xmlPullParser.getName();
                        if ("Withdraw".equals(name)) {
                            // paymentStatus is not cleared after being added. It still refers to
                            // the last appended entry until the next Withdraw start tag replaces
                            // it.
                            messageList.add(paymentStatus);
                        } else if ("Withdraws".equals(name)) {
                            // The list is attached only at the closing Withdraws tag; an empty
                            // Withdraws element gives an empty list.
                            pullParse.withdraws = messageList;
                        }
                        break;
                    case XmlPullParser.START_DOCUMENT:
                        pullParse = new WithdrawBrowse();
                        break;
                }
                eventCode = xmlPullParser.next();
            }
            // Any exception during parsing skips this line, and the method returns null.
            result = pullParse;
        } catch (Exception e) {
        }
        return result;
    }
}
