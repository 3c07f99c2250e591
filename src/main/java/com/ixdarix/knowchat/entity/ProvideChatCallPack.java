/*
 * Models one chat call for the server's PortCall endpoint. It builds per-operation request URLs
 * and XML bodies, sends the create-call body, and turns XML or JSON replies back into instances.
 * send pairs createCallUrl with toXml, while callers combine the modify, toll and reset URL and
 * body pairs themselves. parseXml and fromJson each return a new pack, or null on failure, and
 * writeToParcel carries only a subset of the fields.
 */
package com.ixdarix.knowchat.entity;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.Xml;

import com.ixdarix.knowchat.config.ServerConfig;
import com.ixdarix.knowchat.network2.RequestManager;
import com.ixdarix.knowchat.network2.SignedStringRequest;
import com.ixdarix.knowchat.utils.NumberUtils;
import com.ixdarix.knowchat.utils.StringUtils;

import java.io.ByteArrayInputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import org.json.JSONObject;
import org.xmlpull.v1.XmlPullParser;

/**
 * Extends BaseResponse, whose returnFlag and returnText parseXml fills from the reply; most values
 * here are kept as the raw strings the server sent.
 */
public class ProvideChatCallPack extends BaseResponse implements Parcelable {

	public String callId, callState, dialer, dialerNickName,dialerIconImage, picker, chatType,sourceType = "";
	public String callPrice, chargeDivideRatio, freePickTime, freeDialTime; // 拨出方呼叫价格、分成比例、免费接听时长、免费拨打时长
	public String pickerRoleType;
	public String callApiType,callStateExplain,accountBalanceTotal;
	public String  dialWaitingTime, callType, initiativeHangId, nimChannelId;
	public String isAddFreePickTime;
	/**
	 * The reward counts are ints converted with NumberUtils.toInt while parsing: cardRewardsDialer
	 * and luckRewardsDialer come only from XML, and luckRewardsPicker only from JSON.
	 */
	public int cardRewardsDialer;
    public int luckRewardsDialer;
    public int luckRewardsPicker;
    public String coverImage1; // 接听方封面照片。
	public String callAccess = "";
	public String dialerTitleLevel = ""; // 用户等级标识
	public String pickerTitleLevel = ""; // 用户等级标识
	public String callIncomeSwitch;

	/**
	 * Stays null unless a parsed XML reply contains a closed Scrollbars element.
	 */
	public List<Scrollbar> scrollbars;
	public String couponId = ""; // 优惠券ID
	public String dialerIsVip;


	public String discount = "";
	public String pickerIsVip;
	public String recordSwitch  = "";
	public String callIdentifySwitch = "" ;

    /**
     * Builds a new request id on every call. A random UUID loses its four dashes and is
     * upper-cased into 32 hex characters, giving a URL ending in ?Unid=<those 32
     * characters>&Port=ProvideChatCall.
     */
    public String createCallUrl() {
        String UNID = UUID.randomUUID().toString().replaceAll("-", "").toUpperCase();
        return ServerConfig.apiHost + ServerConfig.apiPath + "PortCall?Unid=" + UNID + "&Port=ProvideChatCall";
    }

	public ProvideChatCallPack() {
	}

	public ProvideChatCallPack(String callId, String callState, String dialer
			, String picker, String chatType, String dialWaitingTime) {
		this(callId, callState, dialer, picker, chatType, dialWaitingTime, "");
	}

	/**
	 * The callType argument is stored in callApiType, not in the callType field, so callType stays
	 * null and toXml writes it as the text null.
	 */
	public ProvideChatCallPack(String callId, String callState, String dialer
			, String picker, String chatType, String dialWaitingTime, String callType ) {
		this.callId = callId;
		this.callState = callState;
		this.dialer = dialer;
		this.picker = picker;
		this.chatType = chatType;
		this.dialWaitingTime = dialWaitingTime;
		this.callApiType = callType;
	}
    /**
     * Makes the same assignments as the seven-argument constructor, plus nimChannelId, which toXml
     * sends as NIMChannelID.
     */
    public ProvideChatCallPack(String callId, String callState, String dialer
            , String picker, String chatType, String dialWaitingTime, String callType , String nimChannelId ) {
    	this.callId = callId;
    	this.callState = callState;
    	this.dialer = dialer;
    	this.picker = picker;
    	this.chatType = chatType;
    	this.dialWaitingTime = dialWaitingTime;
    	this.callApiType = callType;
	    this.nimChannelId = nimChannelId ;
    }

	public ProvideChatCallPack(final String callID, final String dialer, final String picker ) {
		this(callID, "", dialer, picker, picker);
	}

	public ProvideChatCallPack(final String callID, final String callState, final String dialer, final String picker ) {
		this(callID, callState, dialer, picker, picker, "");
	}

	/**
	 * Chains through the six-argument constructor with an empty dialWaitingTime and ends in the
	 * seven-argument one with an empty callApiType.
	 */
	public ProvideChatCallPack(final String callID, final String callState, final String dialer, final String picker, final String chatType ) {
		this(callID, callState, dialer, picker, chatType, "");
	}

	/**
	 * Uses the same id scheme as createCallUrl but targets the ProvideChatCallToll port; tollXml
	 * builds the matching body.
	 */
	public String createTollUrl() {
		String UNID = UUID.randomUUID().toString().replaceAll("-", "").toUpperCase();
		return ServerConfig.apiHost + ServerConfig.apiPath + "PortCall?Unid=" + UNID + "&Port=ProvideChatCallToll";
	}

	/**
	 * This is the body that send posts. Field values are concatenated as they are, so any null
	 * field appears as the text null; only couponId is passed through StringUtils.nullToEmpty
	 * first.
	 */
	public String toXml() {
		return new StringBuffer()
				.append("<?xml version=\"1.0\" encoding=\"utf-8\" ?>")
				.append("<ProvideChatCallOnPack>")
				.append("<CallID>" + callId + "</CallID>")
				.append("<CallState>" + callState + "</CallState>")
				.append("<Dialer>" + dialer + "</Dialer>")
				.append("<Picker>" + picker + "</Picker>")
				.append("<ChatType>" + chatType + "</ChatType>")
				.append("<DialWaitingTime>" + dialWaitingTime + "</DialWaitingTime>")
				.append("<CallApiType>" + callApiType + "</CallApiType>")
				.append("<CallType>" + callType + "</CallType>")
				.append("<NIMChannelID>" + nimChannelId + "</NIMChannelID>")
				.append("<InitiativeHangID>" + initiativeHangId + "</InitiativeHangID>")
				.append("<SourceType>" + sourceType + "</SourceType>")
				.append("<CouponID>" + StringUtils.nullToEmpty(couponId) + "</CouponID>" ) // 优惠券ID
                .append("<CallAccess>" + callAccess + "</CallAccess>" )
				.append("</ProvideChatCallOnPack>")
				.toString();
	}

	public String createModifyUrl() {
		String UNID = UUID.randomUUID().toString().replaceAll("-", "").toUpperCase();
		return ServerConfig.apiHost + ServerConfig.apiPath + "PortCall?Unid=" + UNID + ("&Port=ProvideChatCallModify");
	}

	/**
	 * Carries only the call id, the current callState and both parties.
	 */
	public String modifyXml() {
		return new StringBuffer()
				.append("<?xml version=\"1.0\" encoding=\"utf-8\" ?>")
				.append("<ProvideChatCallModifyOnPack>")
				.append("<CallID>" + callId + "</CallID>")
				.append("<CallState>" + callState + "</CallState>")
				.append("<Dialer>" + dialer + "</Dialer>")
				.append("<Picker>" + picker + "</Picker>")
				.append("</ProvideChatCallModifyOnPack>")
				.toString();
	}

    /**
     * CallState is fixed to CallTalking whatever callState holds; only the id, the parties and
     * chatType come from the fields.
     */
    public String tollXml() {
        return new StringBuffer()
                .append("<?xml version=\"1.0\" encoding=\"utf-8\" ?>")
                .append("<ProvideChatCallTollOnPack>")
                .append("<CallID>" + callId + "</CallID>")
                .append("<CallState>CallTalking</CallState>")
                .append("<Dialer>" + dialer + "</Dialer>")
                .append("<Picker>" + picker + "</Picker>")
                .append("<ChatType>" + chatType + "</ChatType>")
                .append("</ProvideChatCallTollOnPack>")
                .toString();
    }

	public String createResetUrl() {
		String UNID = UUID.randomUUID().toString().replaceAll("-", "").toUpperCase();
		return ServerConfig.apiHost + ServerConfig.apiPath + "PortCall?Unid=" + UNID + ("&Port=ProvideChatCallReset");
	}

	/**
	 * Unlike the other bodies, it carries no call state, only the call id and both parties.
	 */
	public String resetXml() {
		return new StringBuffer()
				.append("<?xml version=\"1.0\" encoding=\"utf-8\" ?>")
				.append("<ProvideChatCallResetOnPack>")
				.append("<CallID>" + callId + "</CallID>")
				.append("<Dialer>" + dialer + "</Dialer>")
				.append("<Picker>" + picker + "</Picker>")
				.append("</ProvideChatCallResetOnPack>")
				.toString();
	}

	/**
	 * Builds a SignedStringRequest against a fresh createCallUrl, with toXml as its body, and
	 * hands it to the shared RequestManager. Both listeners receive this pack, so the reply is
	 * handled there rather than returned from send.
	 */
	public void send(Context ctx) {
		SignedStringRequest request = new SignedStringRequest(1, createCallUrl(),
				new ChatCallPackSuccessListener(this), new ChatCallPackErrorListener(this), null) ;
        request.setBody(toXml());
        RequestManager.getInstance().addRequest(request);
	}

	/**
	 * Walks the reply with a pull parser, copying the text of each recognised element into a new
	 * pack and ignoring all other elements. Any exception makes the method return null rather than
	 * a partial pack. This includes a null xml, a malformed document, or a ScrollbarTimes met
	 * outside a Scrollbar, which finds scrollbar still null.
	 */
	public static ProvideChatCallPack parseXml(String xml) {
		ProvideChatCallPack pack = null;
		try {
			XmlPullParser parser = Xml.newPullParser();
			parser.setInput(new ByteArrayInputStream(xml.getBytes()), "utf-8");
			int type = parser.getEventType();
			List<Scrollbar> scrollbars= null;
			Scrollbar scrollbar = null;

			while (type != XmlPullParser.END_DOCUMENT) {
				switch (type) {
				case XmlPullParser.START_DOCUMENT:
					// START_DOCUMENT is the first event, so pack exists before any START_TAG
					// reaches it.
					pack = new ProvideChatCallPack();
					break;
				case XmlPullParser.START_TAG:
					String name = parser.getName();
					if ("ReturnFlag".equals(name)) {
						// nextText returns the element's text and leaves the parser on that
						// element's END_TAG, so the loop's parser.next() moves on to the following
						// element.
						pack.returnFlag = parser.nextText();
					} else if ("ReturnText".equals(name)) {
                        pack.returnText = parser.nextText();
					} else if ("CallID".equals(name)) { // 呼叫标识
						pack.callId = parser.nextText();
					} else if ("CallState".equals(name)) { // 呼叫状态
						pack.callState = parser.nextText();
					} else if ("CallStateExplain".equals(name)) { // 呼叫状态说明
						pack.callStateExplain = parser.nextText();
					} else if ("Dialer".equals(name)) { // 拨出方标识
						pack.dialer = parser.nextText();
					} else if ("Picker".equals(name)) { // 接听方标识
						pack.picker = parser.nextText();
					} else if ("ChatType".equals(name)) {
						pack.chatType = parser.nextText();
					}  else if ("AccountBalanceTotal".equals(name)) {
						pack.accountBalanceTotal = parser.nextText();
					} else if ("ChargeDivideRatio".equals(name)) {
						pack.chargeDivideRatio = parser.nextText();
					} else if ("CallPrice".equals(name)) { // 拨打者支付价格
						pack.callPrice = parser.nextText();
					} else if ("FreePickTime".equals(name)) {
						pack.freePickTime = parser.nextText();
					} else if ("FreeDialTime".equals(name)) { // 免费拨打时长
						pack.freeDialTime = parser.nextText();
					} else if ("Scrollbars".equals(name)) { // 滚动条List
						// Opening Scrollbars starts a new list, which is assigned to
						// pack.scrollbars only at the matching end tag below.
						scrollbars = new ArrayList<>();
					} else if ("Scrollbar".equals(name)) { // 滚动条list item
						scrollbar = new Scrollbar();
					} else if ("ScrollbarTimes".equals(name)) {
						scrollbar.times = parser.nextText();
					} else if ("ScrollbarContent".equals(name)) {
						scrollbar.content = parser.nextText();
					} else if ("DialerIsVip".equals(name)) { // 拨出方是否为VIP标识
						pack.dialerIsVip = parser.nextText();
					} else if ("LuckRewardsDialer".equals(name)) { // 好运奖励
						pack.luckRewardsDialer = NumberUtils.toInt(parser.nextText());
					} else if ("PickerTitleLevel".equals(name)) {
						pack.pickerTitleLevel = parser.nextText() ;
					}else if("CardRewardsDialer".equals(name))
					{ // 卡片奖励
						pack.cardRewardsDialer =NumberUtils.toInt(parser.nextText());
					} else if ("CoverImage1".equals(name)) {
						pack.coverImage1 = parser.nextText();
					} else if ("Discount".equals(name)) {
						pack.discount = parser.nextText();
					} else if ("RecordSwitch".equals(name)) {
						pack.recordSwitch = parser.nextText();
					} else if ("CallIdentifySwitch".equals(name)) {
						pack.callIdentifySwitch = parser.nextText();
					}
					break;
				case XmlPullParser.END_TAG:
					name = parser.getName() ;
					// A closing Scrollbar appends the filled item, and a closing Scrollbars hands
					// the whole list to the pack. End tags of elements read by nextText never
					// reach here, because nextText already stepped onto them and parser.next()
					// moves past them.
					if("Scrollbar".equals(name)){
						scrollbars.add(scrollbar);
					} else if("Scrollbars".equals(name)){
						pack.scrollbars = scrollbars;
					}
					break;
				case XmlPullParser.TEXT:
					break;
				}
				type = parser.next();
			}
		} catch (Exception e) {
			pack = null;
		}
		return pack;
	}

    /**
     * Builds a pack from a JSON object string. optString yields an empty string for absent keys,
     * so missing fields become empty strings rather than null, and only text that is not a JSON
     * object gives null. Key names differ from the XML ones: for example, callID is read here, and
     * the dialerIconImage2 key fills dialerIconImage.
     */
    public static ProvideChatCallPack fromJson(String json){
        ProvideChatCallPack pack;
        try {
            JSONObject jsonObject = new JSONObject(json);
            pack = new ProvideChatCallPack();
            pack.callId = jsonObject.optString("callID");
            pack.callState = jsonObject.optString("callState");
            pack.dialer = jsonObject.optString("dialer");
            pack.dialerNickName = jsonObject.optString("dialerNickName");
            pack.dialerIconImage = jsonObject.optString("dialerIconImage2");
            pack.picker = jsonObject.optString("picker");
            pack.chatType = jsonObject.optString("chatType");
            pack.chargeDivideRatio = jsonObject.optString("chargeDivideRatio");
            pack.callPrice = jsonObject.optString("callPrice");
            pack.freePickTime = jsonObject.optString("freePickTime");
            pack.freeDialTime = jsonObject.optString("freeDialTime");
            pack.pickerRoleType = jsonObject.optString("pickerRoleType");
            pack.callApiType = jsonObject.optString("callApiType");
            pack.callIncomeSwitch = jsonObject.optString("callIncomeSwitch");
            pack.pickerIsVip = jsonObject.optString("pickerIsVip");
            pack.luckRewardsPicker = NumberUtils.toInt(jsonObject.optString("luckRewardsPicker"));
            pack.isAddFreePickTime =jsonObject.optString("isAddFreePickTime");
            pack.dialerTitleLevel =jsonObject.optString("dialerTitleLevel");
            pack.callType = jsonObject.optString("callType");
            pack.discount =jsonObject.optString("discount");
            pack.recordSwitch =jsonObject.optString("recordSwitch");
	        pack.callIdentifySwitch = jsonObject.optString("callIdentifySwitch");
        } catch (Exception e) {
            pack = null;
        }
        return pack;
    }

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(callId);
		dest.writeString(dialer);
		dest.writeString(dialerNickName);
		dest.writeString(dialerIconImage);
		dest.writeString(picker);
		dest.writeString(chatType);
		dest.writeString(callPrice);
		dest.writeString(chargeDivideRatio);
		dest.writeString(freePickTime);
		dest.writeString(freeDialTime);
		dest.writeString(pickerRoleType);
		dest.writeString(callApiType);
		dest.writeString(callIncomeSwitch);
		dest.writeString(pickerIsVip);
		dest.writeInt(luckRewardsPicker);
		dest.writeString(isAddFreePickTime);
		dest.writeString(dialerTitleLevel);
		dest.writeInt(cardRewardsDialer);
	}

	@Override
	public int describeContents() {
		return 0;
	}

	public final static Creator<ProvideChatCallPack> CREATOR = new ChatCallPackCreator();



}
