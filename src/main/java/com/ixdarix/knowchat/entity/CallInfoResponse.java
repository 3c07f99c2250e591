/*
 * Parses the XML reply describing a call's state into an object holding call id, state and
 * explanation, balance, timing, price, the picker's identity, a refresh interval, VIP flag, reward
 * counts and a list of scrollbar messages. Only the static parse fills it: it creates the object
 * when the document starts, copies each known leaf tag's text into the matching field, and gathers
 * Scrollbar elements into a list that is attached when Scrollbars closes. Unknown tags are
 * skipped, and any parse exception turns the whole result into null.
 */
package com.ixdarix.knowchat.entity;

import android.util.Xml;

import com.ixdarix.knowchat.utils.NumberUtils;

import java.io.ByteArrayInputStream;
import java.util.ArrayList;

import org.xmlpull.v1.XmlPullParser;

public class CallInfoResponse extends BaseResponse {

    /**
     * Fixed value set on every instance; parse never changes it.
     */
    public final String failureCode = "#FAILURE#$CallException$";

    public String callId;
    public String dialerNickName;
    public String callState;
    public String callStateExplain;
    public String accountBalanceTotal;
    public String overTime;
    public String callPrice;
    public String picker;
    public String pickerNickName;
    public String pickerIconImage;
    public String refreshSecondNum;
    public String dialerIsVip;

    /**
     * Remains null unless the reply contains a Scrollbars element that closes.
     */
    public ArrayList<Scrollbar> scrollbars;

    /**
     * These two are read through NumberUtils.toInt and stay 0 when their tags are absent.
     */
    public int luckRewardsDialer;
    public int cardRewardsDialer;

    /**
     * Every string field starts empty rather than null, so a reply missing a tag leaves an empty
     * string. dialerNickName has no matching branch in parse and keeps its empty value on parsed
     * objects.
     */
    public CallInfoResponse() {
        callId = "";
        dialerNickName = "";
        callState = "";
        callStateExplain = "";
        accountBalanceTotal = "";
        overTime = "";
        callPrice = "";
        picker = "";
        pickerNickName = "";
        pickerIconImage = "";
        refreshSecondNum = "";
        dialerIsVip = "";
    }

    /**
     * Returns null for a null xml, because getBytes throws inside the try, and for any malformed
     * reply. The bean must exist before any tag is handled; the pull parser reports START_DOCUMENT
     * first, so the branches below can write to it.
     */
    public static CallInfoResponse parse(String xml) {
        CallInfoResponse bean = null;

        try {
            XmlPullParser parser = Xml.newPullParser(); //由android.util.Xml创建一个XmlPullParser实例
            parser.setInput(new ByteArrayInputStream(xml.getBytes()), "utf-8"); //设置输入流 并指明编码方式

            int eventType = parser.getEventType();
            String name = null;
            ArrayList<Scrollbar> scrollbars = null;
            Scrollbar scrollbar = null;

            while (eventType != XmlPullParser.END_DOCUMENT) {

                switch (eventType) {
                    case XmlPullParser.START_DOCUMENT:

                        bean = new CallInfoResponse();
                        break;

                    case XmlPullParser.START_TAG:
                        // The name is taken only on start and end tags, so text events never touch
                        // it.
                        name = parser.getName();

                        if ("ReturnFlag".equals(name)) {
                            bean.returnFlag = parser.nextText();

                        } else if ("ReturnText".equals(name)) {
                            bean.returnText = parser.nextText();

                        } else if ("CallID".equals(name)) {
                            bean.callId = parser.nextText();

                        } else if ("CallState".equals(name)) {
                            bean.callState = parser.nextText();

                        } else if ("CallStateExplain".equals(name)) {
                            bean.callStateExplain = parser.nextText();

                        } else if ("AccountBalanceTotal".equals(name)) {
                            bean.accountBalanceTotal = parser.nextText();

                        } else if ("OverTime".equals(name)) {
                            bean.overTime = parser.nextText();

                        } else if ("CallPrice".equals(name)) {
                            bean.callPrice = parser.nextText();

                        } else if ("Picker".equals(name)) {
                            bean.picker = parser.nextText();

                        } else if ("PickerNickName".equals(name)) {
                            bean.pickerNickName = parser.nextText();

                        } else if ("PickerIconImage".equals(name)) {
                            bean.pickerIconImage = parser.nextText();

                        } else if ("RefreshSecondNum".equals(name)) {
                            bean.refreshSecondNum = parser.nextText();

                        } else if ("Scrollbars".equals(name)) {
                            scrollbars = new ArrayList<Scrollbar>();

                        } else if ("Scrollbar".equals(name)) {
                            // A new Scrollbar is opened here; ScrollbarTimes and ScrollbarContent
                            // write into it and therefore must appear inside a Scrollbar element,
                            // or the null slot throws and parse returns null.
                            scrollbar = new Scrollbar();

                        } else if ("ScrollbarTimes".equals(name)) {

                            scrollbar.times = parser.nextText();

                        } else if ("ScrollbarContent".equals(name)) {

                            scrollbar.content = parser.nextText();

                        } else if ("DialerIsVip".equals(name)) {
                            bean.dialerIsVip = parser.nextText();
                        } else if ("LuckRewardsDialer".equals(name)) {
                            // A value such as "3" is stored as the int 3; its handling of other
                            // text depends on NumberUtils.toInt.
                            bean.luckRewardsDialer = NumberUtils.toInt(parser.nextText());
                        } else if ("CardRewardsDialer".equals(name)) {
                            bean.cardRewardsDialer = NumberUtils.toInt(parser.nextText());
                        }
                        break;

                    case XmlPullParser.END_TAG:
                        name = parser.getName();

                        // Container end tags reach this case because they are not consumed by
                        // nextText(). A Scrollbar is added to the list when it closes and the slot
                        // is cleared. The list needs a preceding Scrollbars start tag, or add
                        // fails on null.
                        if ("Scrollbar".equals(name)) {

                            scrollbars.add(scrollbar);
                            scrollbar = null;

                        } else if ("Scrollbars".equals(name)) {

                            bean.scrollbars = scrollbars;
                        }
                        break;
                }
                eventType = parser.next();
            }

        } catch (Exception e) {
            // The partly filled bean is discarded, so callers never see half-parsed data.
            bean = null;
        }
        return bean;
    }
}
