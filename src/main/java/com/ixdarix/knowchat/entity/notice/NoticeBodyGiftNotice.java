/*
 * Holds one gift ("打赏") notice, built either from a Gift chosen locally or from a received
 * payload. The public constructor copies the gift fields and computes the credit total. parse
 * copies camel-case JSON keys, including the stored total, and falls back to parseXml for non-JSON
 * content. parseXml returns null if the XML cannot be read. Both remark methods return a fixed
 * "[打赏]" label whatever the fields hold.
 */
package com.ixdarix.knowchat.entity.notice;

import android.content.Context;
import android.util.Xml;

import com.ixdarix.knowchat.ManagerHolder;
import com.ixdarix.knowchat.entity.Gift;
import com.ixdarix.knowchat.utils.NumberUtils;

import java.io.ByteArrayInputStream;

import org.json.JSONObject;
import org.xmlpull.v1.XmlPullParser;

public class NoticeBodyGiftNotice extends NoticeBody{
	/**礼品类型名称*/
	public String giftTypeName = "";
	/**礼品类型id*/
	public String giftTypeID = "";
	/**礼品id*/
	public String giftID = "";
	/**礼品名称*/
	public String giftName = "";
	/**礼品单价*/
	public String giftPrice = "";
	/**礼品数量*/
	public String giftSum = "";
	/**打赏来源类型*/
	public String giftSourceType = "";
	/**打赏来源ID*/
	public String giftSourceID = "";
	/**打赏聊币*/
	public String giftCredit = "";
	
	/**
	 * Sets the inherited noticeType tag. The parsers use this constructor directly, and the public
	 * one runs it first through this().
	 */
	private NoticeBodyGiftNotice(){noticeType = "#TGN#$GiftNotice$";}
	
	/**
	 * A null gift is rejected at once with an explicit NullPointerException. giftPrice must also
	 * be non-null, because matches is called on it below.
	 */
	public NoticeBodyGiftNotice(Gift gift ,String giftSourceType,String giftSourceID ){
		this();
		if(gift == null){
			throw new NullPointerException("gift cannot be null");
		}
		this.giftTypeName = gift.giftTypeName;
		this.giftTypeID = gift.giftTypeId;
		this.giftID = gift.giftId;
		this.giftName = gift.giftName;
		this.giftPrice = gift.giftPrice;
		this.giftSum = gift.giftSum;
		this.giftSourceType = giftSourceType;
		this.giftSourceID = giftSourceID;
		// The total is price times count only when the price is all ASCII digits. For example,
		// price "5" and sum "3" give giftCredit "15". A price such as "5.5" or an empty price does
		// not match, so the count itself is used as the credit.
		if(this.giftPrice.matches("^[0-9]+$")){
			this.giftCredit = NumberUtils.toLong(giftPrice) * NumberUtils.toLong(giftSum) + "";
		}else{
			this.giftCredit = this.giftSum;
		}
	}

	@Override
	public String getXml() {
		return ManagerHolder.getInstance().getGson().toJson(this);
	}
	
	/**
	 * The received giftCredit is taken as sent and not recomputed from price and count. Missing
	 * keys become empty strings.
	 */
	public static NoticeBodyGiftNotice parse(String textContent){
		try {
			JSONObject noticeBodyJson = new JSONObject(textContent);
			NoticeBodyGiftNotice noticeBody = new NoticeBodyGiftNotice();
			noticeBody.giftTypeName = noticeBodyJson.optString("giftTypeName");
			noticeBody.giftTypeID = noticeBodyJson.optString("giftTypeID");
			noticeBody.giftID = noticeBodyJson.optString("giftID");
			noticeBody.giftName = noticeBodyJson.optString("giftName");
			noticeBody.giftPrice = noticeBodyJson.optString("giftPrice");
			noticeBody.giftSum = noticeBodyJson.optString("giftSum");
			noticeBody.giftSourceType = noticeBodyJson.optString("giftSourceType");
			noticeBody.giftSourceID = noticeBodyJson.optString("giftSourceID");
			noticeBody.giftCredit = noticeBodyJson.optString("giftCredit");
			return noticeBody;
		}catch (Exception e){
			return parseXml(textContent);
		}
	}
	
	/**
	 * The instance is created on the START_DOCUMENT event, and capitalised tags fill the matching
	 * fields. Unknown tags are ignored, and any exception leaves null as the result.
	 */
	private static NoticeBodyGiftNotice parseXml(String textContent){
		NoticeBodyGiftNotice noticeBody = null;
		try {
			XmlPullParser xmlParser = Xml.newPullParser();
			ByteArrayInputStream in = new ByteArrayInputStream(textContent.getBytes());
			xmlParser.setInput(in, "utf-8");
			for (int eventType = xmlParser.getEventType(); eventType != XmlPullParser.END_DOCUMENT; eventType = xmlParser.next()) {
				switch (eventType) {
				case XmlPullParser.START_TAG:
					String tagName = xmlParser.getName();
					
					if("GiftTypeName".equals(tagName)) {
						noticeBody.giftTypeName = xmlParser.nextText();
					} else if("GiftTypeID".equals(tagName)) {
						noticeBody.giftTypeID = xmlParser.nextText();
					} else if("GiftID".equals(tagName)) {
						noticeBody.giftID = xmlParser.nextText();
					} else if("GiftName".equals(tagName)) {
						noticeBody.giftName = xmlParser.nextText();
					} else if("GiftPrice".equals(tagName)) {
						noticeBody.giftPrice = xmlParser.nextText();
					} else if("GiftSum".equals(tagName)) {
						noticeBody.giftSum = xmlParser.nextText();
					} else if("GiftSourceType".equals(tagName)) {
						noticeBody.giftSourceType = xmlParser.nextText();
					} else if("GiftSourceID".equals(tagName)) {
						noticeBody.giftSourceID = xmlParser.nextText();
					} else if("GiftCredit".equals(tagName)) {
						noticeBody.giftCredit = xmlParser.nextText();
					}
					
					break;
				case XmlPullParser.START_DOCUMENT:
					// This falls through into default, which only breaks.
					noticeBody = new NoticeBodyGiftNotice();
				default:
					break;
				}
			}
			
			
		} catch (Exception e) {
			noticeBody = null;
		}
		return noticeBody;
	}
	
	@Override
	public String getNoticeMainRemark(Context context){
		return "[打赏]";
	}
	
	@Override
	public String getNotifyContentText(Context context){
		return "[打赏]";
	}
}
