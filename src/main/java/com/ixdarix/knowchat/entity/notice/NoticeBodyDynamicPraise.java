/*
 * Holds one "liked your dynamic" notification and parses it from a payload that is tried as JSON
 * first and as XML second. parse copies camel-case JSON keys into the fields and hands any content
 * the JSON constructor rejects to parseXml. parseXml fills the same fields from capitalised tags,
 * or returns null on failure. Both remark methods return the liker's nickname followed by a fixed
 * suffix.
 */
package com.ixdarix.knowchat.entity.notice;

import android.content.Context;
import android.util.Xml;

import com.ixdarix.knowchat.ManagerHolder;
import com.ixdarix.knowchat.utils.DomainManager;

import java.io.ByteArrayInputStream;

import org.json.JSONObject;
import org.xmlpull.v1.XmlPullParser;

public class NoticeBodyDynamicPraise extends NoticeBody{
	/**动态ID*/
	public String dynamicID = "";
	/**赞人*/
	public String praiser = "";
	/**会员ID*/
	public String memberID = "";
	/**赞人昵称*/
	public String praiserNickName = "";
	/**赞人头像*/
	public String praiserIconImage = "";
	/**动态封面小图*/
	public String coverImageSmall = "";
	/**动态介绍*/
	public String dynamicIntroduction = "";
	/**通知截止时间*/
	public String noticeOverTime = "";
	
	/**
	 * Private, so instances come only from the parsers; it sets the inherited noticeType tag for a
	 * praise notice.
	 */
	private NoticeBodyDynamicPraise(){noticeType = "#DCN#$DynamicPraise$";}

	@Override
	public String getXml() {
		// The result is JSON from the shared Gson instance, not XML.
		return ManagerHolder.getInstance().getGson().toJson(this);
	}
	
	@Override
	public String getNoticeMainRemark(Context context){
		String nickname = this.praiserNickName;
		// The nickname is concatenated as is, so a payload without praiserNickName gives a line
		// that starts with the suffix.
		return nickname + "赞了你的动态";
	}
	
	@Override
	public String getNotifyContentText(Context context){
		return getNoticeMainRemark(context);
	}
	
	/**
	 * Missing keys become empty strings through optString. Content that is not a JSON object is
	 * retried as XML and may come back null.
	 */
	public static NoticeBodyDynamicPraise parse(String textContent){
		try {
			JSONObject noticeBodyJson = new JSONObject(textContent);
			NoticeBodyDynamicPraise noticeBody = new NoticeBodyDynamicPraise();
			noticeBody.dynamicID = noticeBodyJson.optString("dynamicID");
			noticeBody.praiser = noticeBodyJson.optString("praiser");
			noticeBody.memberID = noticeBodyJson.optString("memberID");
			noticeBody.praiserNickName = noticeBodyJson.optString("praiserNickName");
			// Both image URLs go through DomainManager.replaceDomain; text fields do not.
			noticeBody.praiserIconImage = DomainManager.getInstance().replaceDomain(noticeBodyJson.optString("praiserIconImage"));
			noticeBody.coverImageSmall = DomainManager.getInstance().replaceDomain(noticeBodyJson.optString("coverImageSmall"));
			noticeBody.dynamicIntroduction = noticeBodyJson.optString("dynamicIntroduction");
			noticeBody.noticeOverTime = noticeBodyJson.optString("noticeOverTime");
			return noticeBody;
		}catch (Exception e){
			return parseXml(textContent);
		}
	}
	
	/**
	 * The object is created on the first event, START_DOCUMENT, and filled from matching tags,
	 * each read with nextText; any exception makes the method return null.
	 */
	private static NoticeBodyDynamicPraise parseXml(String textContent){
		NoticeBodyDynamicPraise noticeBody = null;
		try {
			XmlPullParser xmlParser = Xml.newPullParser();
			ByteArrayInputStream in = new ByteArrayInputStream(textContent.getBytes());
			xmlParser.setInput(in, "utf-8");
			for (int eventType = xmlParser.getEventType(); eventType != XmlPullParser.END_DOCUMENT; eventType = xmlParser.next()) {
				switch (eventType) {
				case XmlPullParser.START_TAG:
					String tagName = xmlParser.getName();
					
					if("DynamicID".equals(tagName)) {
						noticeBody.dynamicID = xmlParser.nextText();
					} else if("Praiser".equals(tagName)) {
						noticeBody.praiser = xmlParser.nextText();
					} else if("MemberID".equals(tagName)) {
						noticeBody.memberID = xmlParser.nextText();
					} else if("PraiserNickName".equals(tagName)) {
						noticeBody.praiserNickName = xmlParser.nextText();
					} else if("PraiserIconImage".equals(tagName)) {
						noticeBody.praiserIconImage = DomainManager.getInstance().replaceDomain(xmlParser.nextText());
					} else if("CoverImageSmall".equals(tagName)) {
						noticeBody.coverImageSmall = DomainManager.getInstance().replaceDomain(xmlParser.nextText());
					} else if("DynamicIntroduction".equals(tagName)) {
						noticeBody.dynamicIntroduction = xmlParser.nextText();
					}
					
					break;
				case XmlPullParser.START_DOCUMENT:
					// This falls through into default, which only breaks.
					noticeBody = new NoticeBodyDynamicPraise();
				default:
					break;
				}
			}
			
			
		} catch (Exception e) {
			noticeBody = null;
		}
		return noticeBody;
	}

}
