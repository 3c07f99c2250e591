/*
 * Holds the image part of an instant-message notice: small and large URLs, a call ID and a source
 * type. Concrete subclasses are chosen by getSubclassInstance from the source type, or are named
 * by the caller of parse, which creates them by reflection. parse tries JSON first and falls back
 * to parseXml, which can return null. Both remark methods return a fixed "[图片]" label.
 */
package com.ixdarix.knowchat.entity.notice;

import android.content.Context;
import android.util.Xml;

import com.ixdarix.knowchat.utils.DomainManager;

import java.io.ByteArrayInputStream;

import org.json.JSONObject;
import org.xmlpull.v1.XmlPullParser;

/**
 * 即时通讯图片内容
 */
public abstract class NoticeBodyImage extends NoticeBody {
	/**图片普通小图URL*/
	public String normalSmallImageUrl = "";
	/**图片普通大图URL*/
	public String normalBigImageUrl = "";
	/**通话ID*/
	public String callID = "";
	/**图片来源类型*/
	public String imageSourceType = "";
	
	/**小图显示尺寸*/
	@com.google.gson.annotations.Expose(serialize = false)
	public int[] smallImageViewSize;
	
	
	/**
	 * The two consume-call source types and the two provide-call types each map to their own
	 * call-image subclass. Any other value, including null or an empty string, gives a person
	 * image built from the two URLs only.
	 */
	public static NoticeBodyImage getSubclassInstance(String thumbnailUrl, String photoUrl, String callID, String imageSourceType){
		if("CAChatAudio".equals(imageSourceType) || "CAChatVideo".equals(imageSourceType)){
			return new NoticeBodyConsumeCallImage(thumbnailUrl, photoUrl, callID, imageSourceType);
		}else if("ProvideChatAudio".equals(imageSourceType) || "ProvideChatVideo".equals(imageSourceType)){
			return new NoticeBodyProvideCallImage(thumbnailUrl, photoUrl, callID, imageSourceType);
		}
		return new NoticeBodyPersonImage(thumbnailUrl, photoUrl);
	}
	
	/**
	 * clazz must name a concrete NoticeBodyImage subclass with a no-argument constructor that
	 * reflection can call. Otherwise newInstance throws, and the content is then retried as XML,
	 * where the same call fails again and null is returned.
	 */
	public static NoticeBodyImage parse(Class<?> clazz ,String textContent){
		try {
			JSONObject jsonContent = new JSONObject(textContent);
			NoticeBodyImage noticeImage = (NoticeBodyImage) Class.forName(clazz.getName()).newInstance();
			// Both URLs pass through DomainManager.replaceDomain, while callID and imageSourceType
			// are stored as read. Missing keys become empty strings.
			noticeImage.normalSmallImageUrl = DomainManager.getInstance().replaceDomain(jsonContent.optString("normalSmallImageUrl"));
			noticeImage.normalBigImageUrl = DomainManager.getInstance().replaceDomain(jsonContent.optString("normalBigImageUrl"));
			noticeImage.callID = jsonContent.optString("callID");
			noticeImage.imageSourceType = jsonContent.optString("imageSourceType");
			return noticeImage;
		}catch (Exception e){
			return parseXml(clazz, textContent);
		}
	}

	/**
	 * The reflective instance is created on START_DOCUMENT, the parser's first event, before any
	 * tag is read. An exception at any step, including during creation, makes the result null.
	 */
	private static NoticeBodyImage parseXml(Class<?> clazz ,String textContent){
		NoticeBodyImage noticeImage = null;
		try {
			XmlPullParser xmlParser = Xml.newPullParser();
			ByteArrayInputStream in = new ByteArrayInputStream(textContent.getBytes());
			xmlParser.setInput(in, "utf-8");
			for (int eventType = xmlParser.getEventType(); eventType != XmlPullParser.END_DOCUMENT; eventType = xmlParser.next()) {
				switch (eventType) {
				case XmlPullParser.START_TAG:
					String tagName = xmlParser.getName();
					
					if("NormalSmallImageUrl".equals(tagName)) {
						noticeImage.normalSmallImageUrl = DomainManager.getInstance().replaceDomain(xmlParser.nextText());
					} else if("NormalBigImageUrl".equals(tagName)) {
						noticeImage.normalBigImageUrl = DomainManager.getInstance().replaceDomain(xmlParser.nextText());
					} else if("CallID".equals(tagName)) {
						noticeImage.callID = xmlParser.nextText();
					} else if("ImageSourceType".equals(tagName)) {
						noticeImage.imageSourceType = xmlParser.nextText();
					}
					
					break;
				case XmlPullParser.START_DOCUMENT:
					// This falls through into default, which only breaks.
					noticeImage = (NoticeBodyImage) Class.forName(clazz.getName()).newInstance();
				default:
					break;
				}
			}
			
			
		} catch (Exception e) {
			noticeImage = null;
		}
		return noticeImage;
	}
	
	@Override
	public String getNoticeMainRemark(Context context){
		return "[图片]";
	}
	
	@Override
	public String getNotifyContentText(Context context){
		return "[图片]";
	}
}
