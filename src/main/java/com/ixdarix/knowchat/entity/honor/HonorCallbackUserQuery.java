/*
 * Builds the honor callback user query request and parses its XML reply. A caller constructs an
 * object with the member, anchor and invitation code, then asks it for a request URL and an XML
 * body; both read only those three fields. The static parseResponse returns a new object carrying
 * ReturnFlag, ReturnText, IsCallBack, Nickname and CoverImage1, or null if parsing fails, so the
 * request object is never filled with reply data.
 */
package com.ixdarix.knowchat.entity.honor;

import android.util.Xml;

import com.ixdarix.knowchat.config.ServerConfig;
import com.ixdarix.knowchat.entity.BaseResponse;

import java.io.ByteArrayInputStream;
import java.util.UUID;

import org.xmlpull.v1.XmlPullParser;

/**
 * 荣誉值-回拨用户查询<br>
 *
 */
public class HonorCallbackUserQuery extends BaseResponse
{

	/**
	 * 字段 MemberID--会员编码
	 */
	public String memberId;
	/**
	 * 字段 AnchorID--主播编号
	 */
	public String anchorId;
	/**
	 * 字段 InvitationCode--回拨码
	 */
	public String invitationCode;

	/**
	 * 字段 IsCallBack--是否回拨
	 */
	public String isCallBack;
	/**
	 * 字段 Nickname--昵称
	 */
	public String nickname;
	/**
	 * 字段 CoverImage1--封面图
	 */
	public String coverImage1;

	/**
	 * 无参构造
	 */
	public HonorCallbackUserQuery () {
		super();
	}

	public HonorCallbackUserQuery ( String memberId, String anchorId, String invitationCode ) {

		this.memberId = memberId;
		this.anchorId = anchorId;
		this.invitationCode = invitationCode;
	}

	public String buildRequestUrl () {

		// A random UUID with its dashes removed and uppercased gives 32 hex characters, so each
		// call yields a new Unid and a different URL.
		String uuid = UUID.randomUUID().toString().replaceAll("-", "").toUpperCase();

		return ServerConfig.serverHost + ServerConfig.servletRoot +
				"PortCall?Unid=" + uuid + "&Port=HonorCallbackUserQuery";
	}

	public String buildXml () {

		StringBuffer buffer = new StringBuffer();
		buffer.append("<?xml version=\"1.0\" encoding=\"utf-8\" ?>");
		buffer.append("<HonorCallbackUserQueryOnPack>");

		// Values are inserted unchanged; a null field appears as the text null inside its element.
		buffer.append("<MemberID>" + memberId + "</MemberID>");
		buffer.append("<AnchorID>" + anchorId + "</AnchorID>");
		buffer.append("<InvitationCode>" + invitationCode + "</InvitationCode>");

		buffer.append("</HonorCallbackUserQueryOnPack>");
		return buffer.toString();
	}

	/**
	 * 解析 荣誉值-回拨用户查询返回String
	 *
	 * @param result 荣誉值-回拨用户查询返回String
	 * @return HonorCallbackUserQuery
	 */
	public static HonorCallbackUserQuery parseResponse ( String result ) {

		HonorCallbackUserQuery retObject = null;
		try {
			XmlPullParser parser = Xml.newPullParser();

			// A null result throws here and, like any parse error, is caught below and yields
			// null.
			parser.setInput(new ByteArrayInputStream(result.getBytes()), "utf-8");

			int eventType = parser.getEventType();
			while ( eventType != XmlPullParser.END_DOCUMENT ) {
				switch ( eventType ) {
					case XmlPullParser.START_DOCUMENT:

						// The parser reports START_DOCUMENT first, so the result object exists
						// before any tag is read.
						retObject = new HonorCallbackUserQuery();

						break;

					case XmlPullParser.START_TAG:
						// Tags are matched by name alone at any depth. If a name repeats, the last
						// value read wins, and unlisted tags are skipped.
						String nodeName = parser.getName();
						if ( "ReturnFlag".equals(nodeName) ) {
							retObject.returnFlag = parser.nextText();
						} else if ( "ReturnText".equals(nodeName) ) {
							retObject.returnText = parser.nextText();
						} else if ( "IsCallBack".equals(nodeName) ) {
							retObject.isCallBack = parser.nextText();
						} else if ( "Nickname".equals(nodeName) ) {
							retObject.nickname = parser.nextText();
						} else if ( "CoverImage1".equals(nodeName) ) {
							retObject.coverImage1 = parser.nextText();
						}
						break;

					case XmlPullParser.END_TAG:

						break;
				}
				eventType = parser.next();
			}
		} catch ( Exception e ) {
			retObject = null;
		}

		return retObject;
	}
}
