/*
 * Builds the add-comment call for the DynamicCommentIncrease port and reads the new comment's id
 * back from the reply. Constructor 1 copies the author, text and reply target from a CommentItem.
 * Constructor 2 makes a top-level comment with empty reply fields and depth 0. The caller posts
 * toXml() to getUrl(), then passes the reply text to parseResponse. parseResponse yields
 * returnFlag, returnText and dynamicCommentId, or null on failure.
 */
package com.ixdarix.knowchat.entity;

import android.util.Xml;

import com.ixdarix.knowchat.AppConstants;
import com.ixdarix.knowchat.utils.XmlEscapeUtils;

import java.io.ByteArrayInputStream;
import java.util.UUID;

import org.xmlpull.v1.XmlPullParser;

/**
 * 功能：添加动态评论
 */

public class DynamicCommentIncreaseRequest extends BaseResponse {
	/**
	 * 服务代码
	 */
	public final String serviceCode = "15_109";
	/**
	 * 动态编号
	 */
	public String dynamicId = "";
	/**
	 * 动态会员编号
	 */
	public String dynamicMemberId = "";
	/**
	 * 会员编号
	 */
	public String memberId = "";
	/**
	 * 内容
	 */
	public String content = "";
	/**
	 * 被回复的动态评论编号
	 */
	public String beDcId = "";
	/**
	 * 被回复评论的会员编号
	 */
	public String beMemberId = "";
	/**
	 * 被回复人的评论内容
	 */
	public String beContent = "";
	/**
	 * 评论深度
	 */
	public int commentDepth;
	/**
	 * 一级评论编号
	 */
	public String firstCommentId = "";
	/**
	 * 动态评论编号
	 */
	public String dynamicCommentId = "";

	/**
	 * Used by constructor 2 and parseResponse. All strings start empty and commentDepth starts at
	 * 0.
	 */
	private DynamicCommentIncreaseRequest() {
	}

	/**
	 * 构造方法1：添加动态评论
	 */
	public DynamicCommentIncreaseRequest(String dynamicId, String dynamicMemberId, CommentItem presentComment) {
		this.dynamicId = dynamicId;
		this.dynamicMemberId = dynamicMemberId;
		// With a null presentComment only the two ids are set. memberId, content and the reply
		// fields keep their empty defaults, and commentDepth stays 0.
		if (presentComment != null) {
			this.memberId = presentComment.memberId;
			this.content = presentComment.content;
			this.beDcId = presentComment.praiseFlag;
			this.beMemberId = presentComment.beMemberId;
			this.beContent = presentComment.beContent;
			this.commentDepth = presentComment.commentDepth;
			this.firstCommentId = presentComment.firstCommentId;
		}
	}

	/**
	 * 构造方法2：添加动态评论
	 */
	public DynamicCommentIncreaseRequest(String dynamicId, String dynamicMemberId, String memberId, String content) {
		// The field initializers have already set every other string to empty, so only the four
		// arguments differ from a blank object.
		this();
		this.dynamicId = dynamicId;
		this.dynamicMemberId = dynamicMemberId;
		this.memberId = memberId;
		this.content = content;
	}

	/**
	 * 获取请求数据的接口URL
	 */
	public String getUrl() {
		String unid = UUID.randomUUID().toString().replaceAll("-","").toUpperCase();
		return AppConstants.serverAddress + AppConstants.serverPath + "PortCall?Unid=" + unid + "&Port=DynamicCommentIncrease";
	}

	/**
	 * 请求服务器数据时需要封装的XML格式数据
	 */
	public String toXml() {
		StringBuffer requestSb = new StringBuffer();
		requestSb.append("<?xml version=\"1.0\" encoding=\"utf-8\" ?>").append("<DynamicCommentIncreaseOnPack>");
		// Tags are written in this fixed order. String concatenation writes any null field as the
		// text null.
		requestSb.append("<DynamicID>" + dynamicId + "</DynamicID>");
		requestSb.append("<DynamicMemberID>" + dynamicMemberId + "</DynamicMemberID>");
		// Only Content and BeContent pass through XmlEscapeUtils.encodeText. The id fields and depth
		// are written as they are.
		requestSb.append("<Content>" + XmlEscapeUtils.escapeXml(content) + "</Content>");
		requestSb.append("<MemberID>" + memberId + "</MemberID>");
		requestSb.append("<BeMemberID>" + beMemberId + "</BeMemberID>");
		requestSb.append("<BeDCID>" + beDcId + "</BeDCID>");
		requestSb.append("<BeContent>" + XmlEscapeUtils.escapeXml(beContent) + "</BeContent>");
		// commentDepth goes out as a decimal int, for example 0 for a comment built by constructor
		// 2.
		requestSb.append("<CommentDepth>" + commentDepth + "</CommentDepth>");
		requestSb.append("<FirstCommentID>" + firstCommentId + "</FirstCommentID>");
		requestSb.append("</DynamicCommentIncreaseOnPack>");
		return requestSb.toString();
	}

	/**
	 * 解析服务器返回的XML格式字符串
	 */
	public static DynamicCommentIncreaseRequest parseResponse(String responseString) {
		DynamicCommentIncreaseRequest response = null;
		try {
			XmlPullParser xmlPullParser = Xml.newPullParser();
			xmlPullParser.setInput(new ByteArrayInputStream(responseString.getBytes()), "utf-8");
			int eventType = xmlPullParser.getEventType();
			String tag = "";
			while (eventType != XmlPullParser.END_DOCUMENT) {
				switch (eventType) {
					case XmlPullParser.START_DOCUMENT:
						// START_DOCUMENT is the first event, so response exists before any tag is
						// handled.
						response = new DynamicCommentIncreaseRequest();
						break;
					case XmlPullParser.START_TAG:
						tag = xmlPullParser.getName();
						if ("ReturnFlag".equals(tag)) {
							response.returnFlag = xmlPullParser.nextText();
						} else if ("ReturnText".equals(tag)) {
							response.returnText = xmlPullParser.nextText();
						} else if ("DynamicCommenID".equals(tag)) {
							// On a parsed object this is the only request-side field that gets
							// set. dynamicId, memberId and the other strings remain empty.
							response.dynamicCommentId = xmlPullParser.nextText();
						}
						break;
					default:
						break;
				}
				eventType = xmlPullParser.next();
			}
		} catch (Exception e) {
			// Any parse error or a null responseString yields null rather than a partly filled
			// object.
			response = null;
		}
		return response;
	}
}
