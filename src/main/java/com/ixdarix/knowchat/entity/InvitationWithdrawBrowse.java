/*
 * Requests a page of a member's withdrawal records for one month and parses the reply. The
 * four-argument constructor sets member id, year-month, init time and cursor location, which toXml
 * sends to the InvitationWithdrawBrowse port. parseXml builds an instance with the no-argument
 * constructor and fills the return fields, the month's withdrawn amount, the returned init time
 * and cursor, and a list of PaymentStatus records. The STATUS_ constants are fixed status strings.
 */
package com.ixdarix.knowchat.entity;

import android.util.Xml;

import com.ixdarix.knowchat.config.ServerConfig;
import com.ixdarix.knowchat.utils.NumberUtils;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import org.xmlpull.v1.XmlPullParser;

/**
 * <p>提现记录查询</p>
 */
public class InvitationWithdrawBrowse extends BaseResponse {
    /**
     * 申请中
     */
    public static final String STATUS_APPLYING = "Applying";
    /**
     * 付款成功
     */
    public static final String STATUS_PAYMENT_SUCCESS = "PaymentSuccess";
    /**
     * 付款失败
     */
    public static final String STATUS_PAYMENT_FAILURE = "PaymentFailure";
    /**
     * 全部记录
     */
    public static final String STATUS_ALL = "All";
    /**
     * 服务模块编号(非上行参数，仅客户端存储)
     */
    public final String moduleCode = "16_191";
    /**
     * 用户编号
     */
    public String memberId;
    /**
     * 年份月份
     */
    public String yearMonth;
    /**
     * 本次拉取记录时的起始时刻
     */
    public String initTime;
    /**
     * 游标位置
     */
    public int cursorLocation;
    /**
     * 当前月份提出金额
     */
    public String thisMonthInWithdrawAmount = "";
    /**
     * 相关记录
     */
    public List<PaymentStatus> withdraws;

    /**
     * Used by parseXml. thisMonthInWithdrawAmount starts as an empty string and the other
     * reference fields start as null.
     */
    public InvitationWithdrawBrowse() {
    }

    /**
     * String fields are written into the request unchanged, so a null yearMonth or initTime would
     * be sent as the text null.
     */
    public InvitationWithdrawBrowse(String memberId, String yearMonth, String initTime, int cursorLocation) {
        this.memberId = memberId;
        this.yearMonth = yearMonth;
        this.initTime = initTime;
        this.cursorLocation = cursorLocation;
    }

    public String buildUrl() {
        String unid = UUID.randomUUID().toString().replaceAll("-", "").toUpperCase();
        return ServerConfig.serverHost + ServerConfig.servicePath + "PortCall?Unid=" + unid + "&Port=" + "InvitationWithdrawBrowse";
    }

    /**
     * <p>请求报文</p>
     */
    public String toXml() {
        // The body holds four elements in fixed order: MemberID, YearMonth, InitTime,
        // CursorLocation.
        final String rootNode = "InvitationWithdrawBrowseOnPack";
        StringBuffer stringBuffer = new StringBuffer()
                .append("<?xml version=\"1.0\" encoding=\"utf-8\" ?>")
                .append("<" + rootNode + ">")
                .append("<MemberID>" + memberId + "</MemberID>")
                .append("<YearMonth>" + yearMonth + "</YearMonth>")
                .append("<InitTime>" + initTime + "</InitTime>")
                .append("<CursorLocation>" + cursorLocation + "</CursorLocation>")
                .append("</" + rootNode + ">");
        return stringBuffer.toString();
    }

    /**
     * <p>应答报文解析</p>
     */
    public static InvitationWithdrawBrowse parseXml(String body) {
        // Any exception while reading makes the method return null instead of a partial result.
        // This includes a null body, or a record child seen before any Withdraw element.
        InvitationWithdrawBrowse response = null;
        try {
            XmlPullParser parser = Xml.newPullParser();
            InputStream inputStream = new ByteArrayInputStream(body.getBytes());
            parser.setInput(inputStream, "utf-8");
            int type = parser.getEventType();
            PaymentStatus paymentStatus = null;
            List<PaymentStatus> paymentStatuses = null;
            String name;
            while (type != XmlPullParser.END_DOCUMENT) {
                switch (type) {
                    case XmlPullParser.START_DOCUMENT:
                        response = new InvitationWithdrawBrowse();
                        break;
                    case XmlPullParser.START_TAG:
                        name = parser.getName();
                        if ("ReturnFlag".equals(name)) {// 操作结果标识
                            response.returnFlag = parser.nextText();
                        } else if ("ReturnText".equals(name)) {// 操作结果描述
                            response.returnText = parser.nextText();
                        } else if ("MemberID".equals(name)) {// 用户编号
                            response.memberId = parser.nextText();
                        } else if ("ThisMonthInWithdrawAmount".equals(name)) {// 当前月份提出金额
                            // The month amount is kept as the string the reply sends and is not
                            // converted to a number.
                            response.thisMonthInWithdrawAmount = parser.nextText();
                        } else if ("InitTime".equals(name)) {// 本次拉取记录时的起始时刻
                            // InitTime and CursorLocation in the reply overwrite the fields of the
                            // same names. A parsed response therefore holds values of the same
                            // form the constructor takes for a following request.
                            response.initTime = parser.nextText();
                        } else if ("CursorLocation".equals(name)) {// 游标位置
                            response.cursorLocation = NumberUtils.toInt(parser.nextText());
                        } else if ("Withdraws".equals(name)) {// 提现记录
                            paymentStatuses = new ArrayList<>();
                        } else if ("Withdraw".equals(name)) {// 提现信息
                            // Each Withdraw start tag begins a new PaymentStatus, and the children
                            // that follow fill it until its end tag.
                            paymentStatus = new PaymentStatus();
                        } else if ("WithdrawID".equals(name)) {// 提现编号
                            // Record tags map onto PaymentStatus fields as follows: WithdrawID to
                            // label, Amount to note, WithdrawTime to title, PaymentType to count,
                            // and StepFlag to description.
                            paymentStatus.label = parser.nextText();
                        } else if ("Amount".equals(name)) {// 金额
                            paymentStatus.note = parser.nextText();
                        } else if ("WithdrawTime".equals(name)) {// 提现时间
                            paymentStatus.title = parser.nextText();
                        } else if ("PaymentType".equals(name)) {// 付款类型
                            // PaymentType is the only record field turned into an int.
                            paymentStatus.count = NumberUtils.toInt(parser.nextText());
                        } else if ("StepFlag".equals(name)) {// 步骤标识
                            paymentStatus.description = parser.nextText();
                        }
                        break;
                    case XmlPullParser.END_TAG:
                        name = parser.getName();
                        if ("Withdraw".equals(name)) {// 提现信息
                            // paymentStatus is not reset here. The next Withdraw start tag
                            // replaces it with a new object, so each added record is a distinct
                            // instance.
                            paymentStatuses.add(paymentStatus);
                        } else if ("Withdraws".equals(name)) {// 提现记录
                            // Without a Withdraws element, withdraws stays null rather than
                            // becoming an empty list. With two Withdraw records it holds two
                            // entries in reply order.
                            response.withdraws = paymentStatuses;
                        }
                        break;
                }
                type = parser.next();
            }
        } catch (Exception e) {
            response = null;
        }
        return response;
    }
}
