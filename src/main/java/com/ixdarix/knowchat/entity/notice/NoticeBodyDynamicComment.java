/*
 * Holds one notification about a comment on a dynamic post, built from a notice payload that is
 * tried as JSON first and as XML second. parse fills the public fields from camel-case JSON keys;
 * when the JSON constructor throws, parseXml reads the same data from capitalised XML tags, and it
 * returns null if that also fails. getNoticeMainRemark works out the comment type from the
 * logged-in member ID when the payload left it empty, writes it back to the field, and builds the
 * display line, which getNotifyContentText reuses. getXml serialises the object through the shared
 * Gson instance.
 */
package com.ixdarix.knowchat.entity.notice;

import android.content.Context;
import android.text.SpannableString;
import android.util.Xml;

import com.ixdarix.knowchat.ManagerHolder;
import com.ixdarix.knowchat.common.manager.PrefsCache;
import com.ixdarix.knowchat.utils.DomainManager;
import com.ixdarix.knowchat.utils.StringUtils;

import java.io.ByteArrayInputStream;
import java.lang.ref.WeakReference;

import org.json.JSONObject;
import org.xmlpull.v1.XmlPullParser;

public class NoticeBodyDynamicComment extends NoticeBody{
	/**动态ID*/
	public String dynamicID = "";
	/**会员ID*/
	public String memberID = "";
	/**封面小图*/
	public String coverImageSmall = "";
	/**动态介绍*/
	public String dynamicIntroduction = "";
	/**评论ID*/
	public String commentID = "";
	/**评论人*/
	public String commenter = "";
	/**评论内容*/
	public String commentText = "";
	/**评论人昵称*/
	public String commenterNickname = "";
	/**评论人头像*/
	public String commenterIconImageSmall = "";
	/**被评论ID*/
	public String byCommentID = "";
	/**被评论人*/
	public String byCommenter = "";
	/**被评论人内容*/
	public String byCommentText = "";
	/**被评论人昵称*/
	public String byCommenterNickname = "";
	/**评论类型（0：回复我的动态；1：回复了我的评论；2：回复了某人的评论；）*/
	public String commentType = "";
	/**通知截止时间*/
	public String noticeOverTime = "";
	/**评论内容的SpannableString*/
	public WeakReference<SpannableString> commentTextSpannableStr;
	
	/**
	 * Starts as true; Expose(serialize = false) keeps the field out of the output only when the
	 * Gson instance is built to honour Expose annotations.
	 */
	@com.google.gson.annotations.Expose(serialize = false)
	public boolean isCommentTextContainsEmoji = true;
	
	/**
	 * Private, so instances come only from parse and parseXml; it sets the inherited noticeType
	 * tag for a dynamic-comment notice.
	 */
	private NoticeBodyDynamicComment(){noticeType = "#DCN#$DynamicComment$";}
	
	@Override
	public String getXml() {
		// Despite the method name, the output is JSON produced by the shared Gson instance from
		// this object's fields.
		return ManagerHolder.getInstance().getGson().toJson(this);
	}
	
	@Override
	public String getNoticeMainRemark(Context context){
		// The type is derived only when the payload left it empty, and the result is stored back
		// into the field, so later calls skip this step. For example, an empty byCommenter gives
		// "0", a byCommenter equal to the member ID from PrefsCache gives "1", and any other
		// byCommenter gives "2".
		if(StringUtils.isEmpty(commentType)){
			String memberID = PrefsCache.getMemberId();
			if(StringUtils.isEmpty(byCommenter)){
				commentType = "0";
			} else if(byCommenter.equals(memberID)){
				commentType = "1";
			} else {
				commentType = "2";
			}
		}
		String noticeMainRemark;
		String nickname = this.commenterNickname;
		// Type "0" and any unrecognised value give the same "commented on you" text; type "2" also
		// names the person whose comment was replied to.
		if("0".equals(commentType)){
			noticeMainRemark = nickname + "评论了你";
		} else if ("1".equals(commentType)){
			noticeMainRemark = nickname + "回复了你的评论";
		} else if ("2".equals(commentType)){
			noticeMainRemark = nickname + "回复了@" + this.byCommenterNickname + "的评论";
		} else {
			noticeMainRemark = nickname + "评论了你";
		}
		return noticeMainRemark;
	}
	
	@Override
	public String getNotifyContentText(Context context){
		return getNoticeMainRemark(context);
	}
	
	/**
	 * optString gives an empty string for a missing key, so absent fields stay empty rather than
	 * null. Only text that is not a JSON object makes the constructor throw and sends the content
	 * to the XML reader.
	 */
	public static NoticeBodyDynamicComment parse(String textContent){
		try {
			JSONObject noticeBodyJson = new JSONObject(textContent);
			NoticeBodyDynamicComment noticeBody = new NoticeBodyDynamicComment();
			noticeBody.dynamicID = noticeBodyJson.optString("dynamicID");
			noticeBody.memberID = noticeBodyJson.optString("memberID");
			// Image URLs pass through DomainManager.replaceDomain before they are stored; the
			// plain text fields are stored as read.
			noticeBody.coverImageSmall = DomainManager.getInstance().replaceDomain(noticeBodyJson.optString("coverImageSmall"));
			noticeBody.dynamicIntroduction = noticeBodyJson.optString("dynamicIntroduction");
			noticeBody.commentID = noticeBodyJson.optString("commentID");
			noticeBody.commenter = noticeBodyJson.optString("commenter");
			noticeBody.commentText = noticeBodyJson.optString("commentText");
			noticeBody.commenterNickname = noticeBodyJson.optString("commenterNickname");
			noticeBody.commenterIconImageSmall = DomainManager.getInstance().replaceDomain(noticeBodyJson.optString("commenterIconImageSmall"));
			noticeBody.byCommentID = noticeBodyJson.optString("byCommentID");
			noticeBody.byCommenter = noticeBodyJson.optString("byCommenter");
			noticeBody.byCommentText = noticeBodyJson.optString("byCommentText");
			noticeBody.byCommenterNickname = noticeBodyJson.optString("byCommenterNickname");
			noticeBody.commentType = noticeBodyJson.optString("commentType");
			noticeBody.noticeOverTime = noticeBodyJson.optString("noticeOverTime");
			return noticeBody;
		}catch (Exception e){
			// The result can be null when the content is neither valid JSON nor readable XML.
			return parseXml(textContent);
		}
	}
	
	/**
	 * The instance is created on START_DOCUMENT, the event the pull parser reports first, so the
	 * tag branches have an object to fill. Tag names are matched case-sensitively and unknown tags
	 * are skipped. Any exception makes the method return null instead of a partly filled object.
	 */
	private static NoticeBodyDynamicComment parseXml(String textContent){
		NoticeBodyDynamicComment noticeBody = null;
		try {
			XmlPullParser xmlParser = Xml.newPullParser();
			ByteArrayInputStream in = new ByteArrayInputStream(textContent.getBytes());
			xmlParser.setInput(in, "utf-8");
			for (int eventType = xmlParser.getEventType(); eventType != XmlPullParser.END_DOCUMENT; eventType = xmlParser.next()) {
				switch (eventType) {
				case XmlPullParser.START_TAG:
					String tagName = xmlParser.getName();
					
					if("DynamicID".equals(tagName)) {
						// nextText reads the element's text and leaves the parser on its end tag,
						// so the loop's next() moves past this element.
						noticeBody.dynamicID = xmlParser.nextText();
					} else if("MemberID".equals(tagName)) {
						noticeBody.memberID = xmlParser.nextText();
					} else if("CoverImageSmall".equals(tagName)) {
						noticeBody.coverImageSmall = DomainManager.getInstance().replaceDomain(xmlParser.nextText());
					} else if("DynamicIntroduction".equals(tagName)) {
						noticeBody.dynamicIntroduction = xmlParser.nextText();
					} else if("CommentID".equals(tagName)) {
						noticeBody.commentID = xmlParser.nextText();
					} else if("Commenter".equals(tagName)) {
						noticeBody.commenter = xmlParser.nextText();
					} else if("CommentText".equals(tagName)) {
						noticeBody.commentText = xmlParser.nextText();
					} else if("CommenterNickname".equals(tagName)) {
						noticeBody.commenterNickname = xmlParser.nextText();
					} else if("CommenterIconImageSmall".equals(tagName)) {
						noticeBody.commenterIconImageSmall = DomainManager.getInstance().replaceDomain(xmlParser.nextText());
					} else if("ByCommentID".equals(tagName)) {
						noticeBody.byCommentID = xmlParser.nextText();
					} else if("ByCommenter".equals(tagName)) {
						noticeBody.byCommenter = xmlParser.nextText();
					} else if("ByCommenterNickname".equals(tagName)) {
						noticeBody.byCommenterNickname = xmlParser.nextText();
					} else if("ByCommentText".equals(tagName)) {
						noticeBody.byCommentText = xmlParser.nextText();
					} else if("CommentType".equals(tagName)) {
						noticeBody.commentType = xmlParser.nextText();
					}
					
					break;
				case XmlPullParser.START_DOCUMENT:
					// There is no break here, so control falls into default, which only breaks.
					noticeBody = new NoticeBodyDynamicComment();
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
