/*
 * Pages through the list of members that one member follows. The caller sets memberId, and
 * optionally initTime and cursorLocation, which starts at "0". It posts toBrowseXml to
 * getBrowseUrl and passes the reply to parseAttentions. The parser returns a new instance whose
 * initTime and cursorLocation come from the reply, the same fields the request sends. It also
 * holds a list of NearbyPerson entries. Parsing failures return null.
 */
package com.ixdarix.knowchat.entity;

import android.util.Xml;

import com.ixdarix.knowchat.config.ServerConfig;

import java.io.ByteArrayInputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import org.xmlpull.v1.XmlPullParser;

/**请求/响应- 会员关注列表
 * 
 */
public class MemberAttentionBrowse extends BaseResponse {

	/**模块代码	*/
	public final String moduleCode = "16_142";
	/**会员唯一号	*/
	public String memberId = "";
	/**初始时间	*/
	public String initTime = "";
	/**游标位置	*/
	public String cursorLocation = "0";
	
	/**关注的会员列表	*/
	public List<NearbyPerson> people = null;
	
	/**
	 * Used by parseAttentions; memberId starts empty and cursorLocation starts at "0" until tags
	 * overwrite them.
	 */
	public MemberAttentionBrowse()  {
		
	}

	/**
	 * Leaves initTime empty and cursorLocation at "0", which is the state sent for a first page.
	 */
	public MemberAttentionBrowse(String memberId)  {
		this.memberId = memberId;
	}
	
	/**会员关注列表浏览请求XML协议字符串
	 * @return 会员关注列表浏览请求XML协议字符串
	 */
	public String toBrowseXml() {
		StringBuffer stringBuffer = new StringBuffer("");
	    stringBuffer.append("<?xml version=\"1.0\" encoding=\"utf-8\" ?>");
	    stringBuffer.append("<MemberAttentionBrowseOnPack>");
	    // The three fields go out in fixed order: member id, initial time, cursor position.
	    stringBuffer.append("<MemberID>"+memberId+"</MemberID>");
	    stringBuffer.append("<InitTime>"+initTime+"</InitTime>");
	    stringBuffer.append("<CursorLocation>"+cursorLocation+"</CursorLocation>");
	    stringBuffer.append("</MemberAttentionBrowseOnPack>");
		return stringBuffer.toString();
	}
	
	/**会员关注列表浏览请求接口URL 字符串
	 * @return 会员关注列表浏览请求接口URL 字符串
	 */
	public String getBrowseUrl() {
		// Fresh 32-character uppercase Unid per call, taken from a random UUID with dashes
		// removed.
		String unId = UUID.randomUUID().toString().replaceAll("-", "").toUpperCase();
		return ServerConfig.protocol+ServerConfig.hostAddress+"PortCall?Unid="+unId+"&Port=MemberAttentionBrowse";
	}
	
	/**会员关注列表响应
	 * @return 会员关注列表对象
	 */
	static public MemberAttentionBrowse parseAttentions(String responseText) {
		MemberAttentionBrowse attentionBrowse = null;
		// Set at each People start tag and never cleared, so once the first person begins, every
		// later MemberID fills the latest person instead of the result.
		NearbyPerson person = null;
		List<NearbyPerson> people = null;
		try {
			XmlPullParser xmlParser = Xml.newPullParser();
			xmlParser.setInput(new ByteArrayInputStream(responseText.getBytes()), "utf-8");
			for (int eventType = xmlParser.getEventType(); eventType != XmlPullParser.END_DOCUMENT; eventType = xmlParser.next()) {
				switch (eventType) {
				case XmlPullParser.START_DOCUMENT:					
					attentionBrowse = new MemberAttentionBrowse();
					break;
				case XmlPullParser.START_TAG:
					String name = xmlParser.getName();
					if ("ReturnFlag".equals(name)) {
						attentionBrowse.returnFlag = xmlParser.nextText();
					} else if ("ReturnText".equals(name)) {
						attentionBrowse.returnText = xmlParser.nextText();
					} else if ("MemberID".equals(name)) {
						if (person == null) {
							attentionBrowse.memberId = xmlParser.nextText();
						} else {
							person.memberId = xmlParser.nextText();
						}
					} else if ("InitTime".equals(name)) {
						attentionBrowse.initTime = xmlParser.nextText();
					} else if ("CursorLocation".equals(name)) {
						attentionBrowse.cursorLocation = xmlParser.nextText();
					} else if ("Peoples".equals(name)) {
						// The list is only attached to the result at the Peoples end tag; without
						// a Peoples element, people stays null.
						people = new ArrayList<NearbyPerson>();
					} else if ("People".equals(name)) {
						person = new NearbyPerson();
					} else if ("Nickname".equals(name)) {
						person.nickname = xmlParser.nextText();
					} else if ("Gender".equals(name)) {
						person.gender = xmlParser.nextText();
					} else if ("Age".equals(name)) {
						person.age = xmlParser.nextText();
					} else if ("IconImage".equals(name)) {
						person.iconImage = xmlParser.nextText();
					} else if ("City".equals(name)) {
						// City text is stored in coverImage2, and VIPStatus below is stored in
						// extraInfo.
						person.coverImage2 = xmlParser.nextText();
					} else if ("RoleType".equals(name)) {
						person.roleType = xmlParser.nextText();
					} else if ("RoleLevel".equals(name)) {
						person.roleLevel = xmlParser.nextText();
					} else if ("VIPStatus".equals(name)) {
						person.extraInfo = xmlParser.nextText();
					}
					break;
				case XmlPullParser.END_TAG:
					name = xmlParser.getName();
					if ("People".equals(name)) {
						// Each People start tag created a new object, so every end tag appends a
						// distinct person.
						people.add(person);
					} else if ("Peoples".equals(name)) {
						attentionBrowse.people = people;
					}
					break;
				}
			}
		} catch (Exception e) {
			// Any parse error or null dereference returns null.
			attentionBrowse = null;
		}
		return attentionBrowse;
	}
	
}
