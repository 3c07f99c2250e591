/*
 * Starts the dialing-wait phase of a call. The five request fields go out as XML to the
 * OfferCallDialWaiting endpoint. parseResponse reads back a much larger reply: the dialer's
 * balance, the charge ratio and price, free times, both parties' nickname, icon, VIP and title
 * details, reward times, and a list of Scrollbar entries. The reply fields are public and are
 * filled only on the instance that parseResponse creates. The request fields are private and are
 * set only through the five-argument constructor.
 */
package com.ixdarix.knowchat.entity.offercall;

import android.util.Xml;

import com.ixdarix.knowchat.config.ServerConfig;
import com.ixdarix.knowchat.entity.BaseResponse;
import com.ixdarix.knowchat.entity.Scrollbar;

import java.io.ByteArrayInputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import org.xmlpull.v1.XmlPullParser;

public class OfferCallDialWaiting extends BaseResponse {

    /**
     * Seven markers share the #FAILURE#$ prefix and differ only in the name between the dollar
     * signs.
     */
    public static final String CALL_EXCEPTION = "#FAILURE#$CallException$";

    public static final String HIS_BLACK = "#FAILURE#$HisBlack$";

    public static final String DIALER_FORBID = "#FAILURE#$DialerForbid$";

    public static final String BALANCE_INSUFFICIENT = "#FAILURE#$BalanceInsufficient$";

    public static final String PICKER_OFFLINE = "#FAILURE#$PickerOffline$";

    public static final String PICKER_FORBID = "#FAILURE#$PickerForbid$";

    public static final String PICKER_BUSY = "#FAILURE#$PickerBusy$";

    /**呼叫编码*/
    private String callId = "";

    /**主叫编码*/
    private String dialer = "";

    /**被叫编码*/
    private String picker = "";

    /**聊天类型*/
    private String chatType = "";

    /**报价来源类型*/
    private String sourceType = "";

    /**当前主叫账户通话总可用余额*/
    public String accountBalanceTotal = "";

    /**服务费摊派比例*/
    public String chargeDivideRatio = "";

    /**当前音视频资费单价*/
    public String callPrice = "";

    /**主叫赠送的未接免费时长*/
    public String freePickTime = "";

    /**主叫赠送的拨叫免费时长*/
    public String freeDialTime = "";

    /** 主叫昵称 */
    public String dialerNickName = "";

    /** 主叫头像 */
    public String dialerIconImage2 = "";

    /** 主叫是否Vip用户 */
    public String dialerIsVip = "";

    /**主叫口令卡赠送时长*/
    public String cardRewardsDialer;

    /**主叫幸运卡赠送时长*/
    public String luckRewardsDialer = "";

    /** 被叫用户角色类型 */
    public String pickerRoleType = "";

    /** 被叫是否Vip用户 */
    public String pickerIsVip = "";

    /**被叫幸运卡赠送时长*/
    public String luckRewardsPicker = "";

    /**是否补充赠送主叫等待时长*/
    public String isAddFreePickTime;

    /** 主叫称号等级 */
    public String dialerTitleLevel = "";

    /** 被叫称号等级 */
    public String pickerTitleLevel = "";

    /** 跑马灯指令集 */
    public List<Scrollbar> scrollbars = null;

    public OfferCallDialWaiting(){}

    /**
     * sourceType is sent as SourceType; the reply parsing has no element that maps back to it.
     */
    public OfferCallDialWaiting(String pCallId, String pDialer, String pPicker,String pChatType,String pSourceType) {
        callId = pCallId;
        dialer = pDialer;
        picker = pPicker;
        chatType = pChatType;
        sourceType = pSourceType;
    }

    public String buildRequestUrl() {
        String unId = UUID.randomUUID().toString().replaceAll("-", "").toUpperCase();
        return ServerConfig.baseUrl + ServerConfig.apiPath + "PortCall?Unid=" +  unId + "&Port=OfferCallDialWaiting";
    }

    public String buildXmlPack() {
        StringBuffer xmlPack = new StringBuffer();
        xmlPack.append("<?xml version=\"1.0\" encoding=\"utf-8\" ?>");
        xmlPack.append("<OfferCallDialWaitingOnPack>");
        xmlPack.append("<CallID>" + callId + "</CallID>");
        xmlPack.append("<Dialer>" + dialer + "</Dialer>");
        xmlPack.append("<Picker>" + picker + "</Picker>");
        xmlPack.append("<ChatType>" + chatType + "</ChatType>");
        xmlPack.append("<SourceType>" + sourceType + "</SourceType>");
        xmlPack.append("</OfferCallDialWaitingOnPack>");
        return xmlPack.toString();
    }

    public static OfferCallDialWaiting parseResponse(String pResult) {
        OfferCallDialWaiting offerCallDialWaiting = null;
        try {
            XmlPullParser xmlPullParser = Xml.newPullParser();
            ByteArrayInputStream byteArrayInputStream = new ByteArrayInputStream(pResult.getBytes());
            xmlPullParser.setInput(byteArrayInputStream, "utf-8");
            int eventType = xmlPullParser.getEventType();
            // scrollBar and scrollbarList hold the entry and the list under construction across
            // loop iterations. They have to live outside the loop because an entry's start tag,
            // child tags and end tag arrive as separate events.
            Scrollbar scrollBar = null;
            List<Scrollbar> scrollbarList = null;
            while (eventType != XmlPullParser.END_DOCUMENT) {
                switch (eventType) {
                    case XmlPullParser.START_DOCUMENT:
                        offerCallDialWaiting = new OfferCallDialWaiting();
                        break;
                    case XmlPullParser.START_TAG:
                        String tagName = xmlPullParser.getName();
                        if ("ReturnFlag".equals(tagName)) {
                            offerCallDialWaiting.returnFlag = xmlPullParser.nextText();
                        } else if ("ReturnText".equals(tagName)) {
                            offerCallDialWaiting.returnText = xmlPullParser.nextText();

                        } else if ("AccountBalanceTotal".equals(tagName)) {
                            // All reply values are kept as raw strings; balance, ratio, price and
                            // times are not converted to numbers here.
                            offerCallDialWaiting.accountBalanceTotal = xmlPullParser.nextText();
                        } else if ("ChargeDivideRatio".equals(tagName)) {
                            offerCallDialWaiting.chargeDivideRatio = xmlPullParser.nextText();

                        } else if ("CallPrice".equals(tagName)) {
                            offerCallDialWaiting.callPrice = xmlPullParser.nextText();
                        } else if ("FreePickTime".equals(tagName)) {
                            offerCallDialWaiting.freePickTime = xmlPullParser.nextText();
                        } else if ("FreeDialTime".equals(tagName)) {
                            offerCallDialWaiting.freeDialTime = xmlPullParser.nextText();

                        } else if ("DialerNickName".equals(tagName)) {
                            offerCallDialWaiting.dialerNickName = xmlPullParser.nextText();
                        } else if ("DialerIconImage2".equals(tagName)) {
                            offerCallDialWaiting.dialerIconImage2 = xmlPullParser.nextText();
                        } else if ("DialerIsVip".equals(tagName)) {
                            offerCallDialWaiting.dialerIsVip = xmlPullParser.nextText();
                        } else if ("LuckRewardsDialer".equals(tagName)) {
                            offerCallDialWaiting.luckRewardsDialer = xmlPullParser.nextText();
                        } else if ("PickerRoleType".equals(tagName)) {
                            offerCallDialWaiting.pickerRoleType = xmlPullParser.nextText();
                        } else if ("PickerIsVip".equals(tagName)) {
                            offerCallDialWaiting.pickerIsVip = xmlPullParser.nextText();
                        } else if ("LuckRewardsPicker".equals(tagName)) {
                            offerCallDialWaiting.luckRewardsPicker = xmlPullParser.nextText();
                        } else if ("IsAddFreePickTime".equals(tagName)) {
                            // isAddFreePickTime and cardRewardsDialer have no initializer, so they
                            // stay null when the reply omits their tags. The other reply fields
                            // stay as empty strings in that case.
                            offerCallDialWaiting.isAddFreePickTime = xmlPullParser.nextText();
                        } else if ("DialerTitleLevel".equals(tagName)) {
                            offerCallDialWaiting.dialerTitleLevel = xmlPullParser.nextText();
                        } else if ("PickerTitleLevel".equals(tagName)) {
                            offerCallDialWaiting.pickerTitleLevel = xmlPullParser.nextText();
                        } else if ("Scrollbars".equals(tagName)) {
                            // A Scrollbars start tag begins a new list, but the list reaches the
                            // result only when the matching end tag is seen. A reply without
                            // Scrollbars therefore leaves scrollbars null.
                            scrollbarList = new ArrayList<Scrollbar>();
                        } else if ("Scrollbar".equals(tagName)) {
                            scrollBar = new Scrollbar();
                        } else if ("ScrollbarTimes".equals(tagName)) {
                            // ScrollbarTimes and ScrollbarContent are applied to whichever
                            // Scrollbar was opened most recently.
                            scrollBar.times =  xmlPullParser.nextText();
                        } else if ("ScrollbarContent".equals(tagName)) {
                            scrollBar.content =  xmlPullParser.nextText();
                        } else if ("CardRewardsDialer".equals(tagName)) {
                            // CardRewardsDialer is tested last in the chain, but each start tag is
                            // matched by name on its own, so the element order in the reply does
                            // not matter.
                            offerCallDialWaiting.cardRewardsDialer = xmlPullParser.nextText();
                        }
                        break;
                    // Value elements read with nextText have their end tags consumed there. The
                    // end tags that matter here are those of Scrollbar and Scrollbars, which hold
                    // child elements instead of text.
                    case XmlPullParser.END_TAG:
                        tagName = xmlPullParser.getName();
                        if("Scrollbar".equals(tagName)){
                            // Example:
                            // <Scrollbars><Scrollbar><ScrollbarTimes>3</ScrollbarTimes><ScrollbarContent>hi</ScrollbarContent></Scrollbar></Scrollbars>
                            // creates the list and fills one entry with times "3" and content
                            // "hi". The entry is appended here, and the Scrollbars end tag then
                            // assigns the one-element list. Clearing scrollBar afterwards stops
                            // the next entry from reusing this one.
                            scrollbarList.add(scrollBar);
                            scrollBar = null;
                        } else if ("Scrollbars".equals(tagName)) {
                            offerCallDialWaiting.scrollbars = scrollbarList;
                        }
                        break;
                }
                eventType = xmlPullParser.next();
            }
        } catch (Exception e) {
            // Any exception discards the whole result and returns null, including the one thrown
            // when a ScrollbarTimes or ScrollbarContent tag arrives while no Scrollbar is open.
            offerCallDialWaiting = null;
        }
        return offerCallDialWaiting;
    }
}
