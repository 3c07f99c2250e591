/*
 * Builds the delete-one-comment call for the DynamicCommentDecrease port and reads the reply into
 * a new instance of the same class. A caller builds it from a dynamic id, the dynamic owner's id
 * and a CommentItem, then posts toXml() to getUrl(). parseResponse fills returnFlag, returnText,
 * dynamicId and commentedNumber from the returned XML, or returns null on any failure.
 */
package com.ixdarix.knowchat.entity;

import android.util.Xml;

import com.ixdarix.knowchat.AppConstants;

import java.io.ByteArrayInputStream;
import java.util.UUID;

import org.xmlpull.v1.XmlPullParser;

/**
 * 功能：删除动态评论
 */

public class DynamicCommentDecreaseRequest extends BaseResponse {
	/**
	 * 服务代码
	 */
	public final String serviceCode = "15_110";
	/**
	 * 动态编号
	 */
	public String dynamicId;
	/**
	 * 动态会员编号
	 */
	public String dynamicMemberId;
	/**
	 * 动态评论编号
	 */
	public String dynamicCommentId;
	/**
	 * 动态评论会员编号
	 */
	public String dcMemberId;
	/**
	 * 操作方式
	 */
	public String operation = "DeleteOne";
	/**
	 * 评论深度
	 */
	public int commentDepth;
	/**
	 * 动态下的动态评论数量
	 */
	public String commentedNumber;

	/**
	 * Used only by parseResponse, which fills the reply fields. The request fields stay null on a
	 * parsed object.
	 */
	private DynamicCommentDecreaseRequest() {
	}

	/**
	 * 构造方法：删除动态评论
	 */
	public DynamicCommentDecreaseRequest(String dynamicId, String dynamicMemberId, CommentItem commentItem) {
		this.dynamicId = dynamicId;
		this.dynamicMemberId = dynamicMemberId;
		// The comment id, the comment author's id and the depth all come from commentItem, so it
		// must not be null.
		this.dynamicCommentId = commentItem.commentId;
		this.dcMemberId = commentItem.memberId;
		this.commentDepth = commentItem.commentDepth;
	}

	/**
	 * 获取请求数据的接口URL
	 */
	public String getUrl() {
		// Each call makes a new random UUID. Its 36-character form loses its four hyphens and is
		// uppercased, leaving 32 hex characters for the Unid query value.
		String unid = UUID.randomUUID().toString().replaceAll("-","").toUpperCase();
		return AppConstants.serverAddress + AppConstants.serverPath + "PortCall?Unid=" + unid + "&Port=DynamicCommentDecrease";
	}

	/**
	 * 请求服务器数据时需要封装的XML格式数据
	 */
	public String toXml() {
		StringBuffer requestSb = new StringBuffer();
		requestSb.append("<?xml version=\"1.0\" encoding=\"utf-8\" ?>").append("<DynamicCommentDecreaseOnPack>");
		requestSb.append("<DynamicID>" + dynamicId + "</DynamicID>");
		requestSb.append("<DynamicCommentID>" + dynamicCommentId + "</DynamicCommentID>");
		requestSb.append("<DynamicMemberID>" + dynamicMemberId + "</DynamicMemberID>");
		requestSb.append("<DCMemberID>" + dcMemberId + "</DCMemberID>");
		// operation keeps its DeleteOne default unless a caller overwrites the public field.
		// commentDepth is written as a decimal int.
		requestSb.append("<Operation>" + operation + "</Operation>");
		requestSb.append("<CommentDepth>" + commentDepth + "</CommentDepth>");
		requestSb.append("</DynamicCommentDecreaseOnPack>");
		return requestSb.toString();
	}

	/**
	 * 解析服务器返回的XML格式字符串
	 */
	public static DynamicCommentDecreaseRequest parseResponse(String responseString) {
		DynamicCommentDecreaseRequest response = null;
		try {
			XmlPullParser xmlPullParser = Xml.newPullParser();
			xmlPullParser.setInput(new ByteArrayInputStream(responseString.getBytes()), "utf-8");
			// A newly set input reports START_DOCUMENT first, so response is created before any
			// START_TAG branch dereferences it.
			int eventType = xmlPullParser.getEventType();
			String tag = "";
			while (eventType != XmlPullParser.END_DOCUMENT) {
				switch (eventType) {
					case XmlPullParser.START_DOCUMENT:
						response = new DynamicCommentDecreaseRequest();
						break;
					case XmlPullParser.START_TAG:
						tag = xmlPullParser.getName();
						if ("ReturnFlag".equals(tag)) {
							// nextText returns the element's text and moves to its end tag. An
							// element that holds child tags makes it throw, which turns the whole
							// result into null.
							response.returnFlag = xmlPullParser.nextText();
						} else if ("ReturnText".equals(tag)) {
							response.returnText = xmlPullParser.nextText();
						} else if ("DynamicID".equals(tag)) {
							response.dynamicId = xmlPullParser.nextText();
						} else if ("CommentedNumber".equals(tag)) {
							response.commentedNumber = xmlPullParser.nextText();
						}
						break;
					default:
						break;
				}
				eventType = xmlPullParser.next();
			}
		} catch (Exception e) {
			// Any failure, such as a null responseString or malformed XML, discards the partly
			// filled object, so callers must check for null.
			response = null;
		}
		return response;
	}
}
