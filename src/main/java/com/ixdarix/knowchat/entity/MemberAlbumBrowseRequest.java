/*
 * Serves three member-album list endpoints, labelled recommend, popular and rookie, and parses
 * their shared reply format. The caller fills the public filter fields and builds one of the three
 * XML bodies. It posts that body to the URL from the matching get*Url method, then passes the
 * reply text to parseMemberAlbums. That method returns a new instance carrying the echoed paging
 * fields, a MemberAlbum list and the IsListEnd flag. Field values are concatenated into the XML as
 * they are, so a field never set is written as the text null.
 */
package com.ixdarix.knowchat.entity;

import android.util.Xml;

import com.ixdarix.knowchat.config.ServerConfig;

import java.io.ByteArrayInputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import org.xmlpull.v1.XmlPullParser;

/**请求/响应-会员相册列表浏览（推荐、人气、新星）
 * 
 */
public class MemberAlbumBrowseRequest extends BaseResponse {
	/**起始索引	*/
	public String startIndex;
	/**地域类型	*/
	public String regionType;
	/**地域名称	*/
	public String regionName;
	/**通话方式	*/
	public String callType;
	/**性别	*/
	public String gender;
	/**会员唯一号	*/
	public String memberId;
	/**接听方类型	*/
	public String dialerType;
	/**价位筛选	*/
	public String priceRange;
	/**查看类型	*/
	public String viewType;
	public String extraText;
	public String extraValue;
	/**会员相册列表	*/
	public List<MemberAlbum> memberAlbums;
	/**是否最后一页	*/
	public String isListEnd;

	/**
	 * Used by parseMemberAlbums; every request field stays null until the matching tag is read.
	 */
	public MemberAlbumBrowseRequest()  {
		
	}

	/**
	 * Sets only the member id; the other filters must be assigned before building a body.
	 */
	public MemberAlbumBrowseRequest(String memberId)  {
		this.memberId = memberId;
	}
	
	/**会员相册列表请求（推荐）XML协议字符串
	 * @return 会员相册列表请求（推荐）XML协议字符串
	 */
	public String toRecommendXml() {
		// The recommend body carries nine fields in fixed order: the six shared by all three
		// bodies, then DialerType, PriceRange and ViewType.
		StringBuffer stringBuffer = new StringBuffer("");
	    stringBuffer.append("<?xml version=\"1.0\" encoding=\"utf-8\" ?>");
	    stringBuffer.append("<MemberAlbumRecommendBrowseOnPack>");
	    stringBuffer.append("<StartIndex>"+startIndex+"</StartIndex>");
	    stringBuffer.append("<RegionType>"+regionType+"</RegionType>");
	    stringBuffer.append("<RegionName>"+regionName+"</RegionName>");
	    stringBuffer.append("<CallType>"+callType+"</CallType>");
	    stringBuffer.append("<Gender>"+gender+"</Gender>");
	    stringBuffer.append("<MemberID>"+memberId+"</MemberID>");
	    // DialerType and ViewType are sent only in the recommend body; the popular and rookie
	    // bodies omit them.
	    stringBuffer.append("<DialerType>"+dialerType+"</DialerType>");
	    stringBuffer.append("<PriceRange>"+priceRange+"</PriceRange>");
	    stringBuffer.append("<ViewType>"+viewType+"</ViewType>");
	    stringBuffer.append("</MemberAlbumRecommendBrowseOnPack>");
		return stringBuffer.toString();
	}
	
	/**会员相册列表请求（推荐）接口 URL 字符串
	 * @return 会员相册列表请求（推荐）接口 URL 字符串
	 */
	public String getRecommendUrl() {
		// A random UUID has 36 characters; removing its 4 dashes leaves 32 hex digits, which are
		// upper-cased to form a new Unid on every call.
		String unId = UUID.randomUUID().toString().replaceAll("-", "").toUpperCase();
		// The PortCall path follows hostAddress directly with no separator added, and the Port
		// value selects the recommend endpoint.
		return ServerConfig.protocol+ServerConfig.hostAddress+"PortCall?Unid="+unId+"&Port=MemberAlbumRecommendBrowse";
	}

	/**会员相册列表请求（人气）XML协议字符串
	 * @return 会员相册列表请求（人气）XML协议字符串
	 */
	public String toPopularXml() {
		// Same layout as the recommend body minus DialerType and ViewType, under a
		// MemberAlbumPopularBrowseOnPack root.
		StringBuffer stringBuffer = new StringBuffer("");
	    stringBuffer.append("<?xml version=\"1.0\" encoding=\"utf-8\" ?>");
	    stringBuffer.append("<MemberAlbumPopularBrowseOnPack>");
	    stringBuffer.append("<StartIndex>"+startIndex+"</StartIndex>");
	    stringBuffer.append("<RegionType>"+regionType+"</RegionType>");
	    stringBuffer.append("<RegionName>"+regionName+"</RegionName>");
	    stringBuffer.append("<CallType>"+callType+"</CallType>");
	    stringBuffer.append("<Gender>"+gender+"</Gender>");
	    stringBuffer.append("<MemberID>"+memberId+"</MemberID>");
	    stringBuffer.append("<PriceRange>"+priceRange+"</PriceRange>");
	    stringBuffer.append("</MemberAlbumPopularBrowseOnPack>");
		return stringBuffer.toString();
	}

	/**会员相册列表请求（人气）接口 URL 字符串
	 * @return 会员相册列表请求（人气）接口 URL 字符串
	 */
	public String getPopularUrl() {
		// Fresh Unid each call, built the same way as in getRecommendUrl, with Port set to the
		// popular endpoint.
		String unId = UUID.randomUUID().toString().replaceAll("-", "").toUpperCase();
		return ServerConfig.protocol+ServerConfig.hostAddress+"PortCall?Unid="+unId+"&Port=MemberAlbumPopularBrowse";
	}

	/**会员相册列表请求（新星）XML协议字符串
	 * @return 会员相册列表请求（新星）XML协议字符串
	 */
	public String toRookieXml() {
		// Identical field set to the popular body; only the root element name differs.
		StringBuffer stringBuffer = new StringBuffer("");
	    stringBuffer.append("<?xml version=\"1.0\" encoding=\"utf-8\" ?>");
	    stringBuffer.append("<MemberAlbumRookieBrowseOnPack>");
	    stringBuffer.append("<StartIndex>"+startIndex+"</StartIndex>");
	    stringBuffer.append("<RegionType>"+regionType+"</RegionType>");
	    stringBuffer.append("<RegionName>"+regionName+"</RegionName>");
	    stringBuffer.append("<CallType>"+callType+"</CallType>");
	    stringBuffer.append("<Gender>"+gender+"</Gender>");
	    stringBuffer.append("<MemberID>"+memberId+"</MemberID>");
	    stringBuffer.append("<PriceRange>"+priceRange+"</PriceRange>");
	    stringBuffer.append("</MemberAlbumRookieBrowseOnPack>");
		return stringBuffer.toString();
	}

	/**会员相册列表请求（新星）接口 URL 字符串
	 * @return 会员相册列表请求（新星）接口 URL 字符串
	 */
	public String getRookieUrl() {
		// Fresh Unid each call, with Port set to the rookie endpoint.
		String unId = UUID.randomUUID().toString().replaceAll("-", "").toUpperCase();
		return ServerConfig.protocol+ServerConfig.hostAddress+"PortCall?Unid="+unId+"&Port=MemberAlbumRookieBrowse";
	}

	/**会员相册列表响应 + 是否最后一页
	 * @return MemberAlbumBrowseRequest对象
	 */
	static public MemberAlbumBrowseRequest parseMemberAlbums(String responseText) {
		// One pull-parser pass: the START_DOCUMENT event creates the result, start tags fill it or
		// the current album, end tags collect albums, and any exception turns the result into
		// null.
		MemberAlbumBrowseRequest memberAlbumBrowse = null;
		MemberAlbum memberAlbum = null;
		List<MemberAlbum> memberAlbums = null;
		try {
			XmlPullParser xmlParser = Xml.newPullParser();
			xmlParser.setInput(new ByteArrayInputStream(responseText.getBytes()), "utf-8");
			for (int eventType = xmlParser.getEventType(); eventType != XmlPullParser.END_DOCUMENT; eventType = xmlParser.next()) {
				switch (eventType) {
				case XmlPullParser.START_DOCUMENT:
					memberAlbumBrowse = new MemberAlbumBrowseRequest();
					break;
				case XmlPullParser.START_TAG:
					String name = xmlParser.getName();
					if ("ReturnFlag".equals(name)) {
						memberAlbumBrowse.returnFlag = xmlParser.nextText();
					} else if ("ReturnText".equals(name)) {
						memberAlbumBrowse.returnText = xmlParser.nextText();
					} else if ("DownloadUrl".equals(name)) {
						memberAlbumBrowse.downloadUrl = xmlParser.nextText();
					} else if ("StartIndex".equals(name)) {
						memberAlbumBrowse.startIndex = xmlParser.nextText();
					} else if ("MemberID".equals(name)) {
						// memberAlbum is not cleared at an album's end tag, so a MemberID before
						// the first MemberAlbum fills the browse object, and every later one fills
						// the most recent album.
						if (memberAlbum == null) {
							memberAlbumBrowse.memberId = xmlParser.nextText();							
						} else {
							memberAlbum.memberID = xmlParser.nextText();
						}
					} else if ("MemberAlbums".equals(name)) {
						// A new list is started at each MemberAlbums start tag; it reaches the
						// result only at the matching end tag.
						memberAlbums = new ArrayList<MemberAlbum>();
					} else if ("MemberAlbum".equals(name)) {
						memberAlbum = new MemberAlbum();
					} else if ("CoverImage1".equals(name)) {
						// CoverImage1 and the album fields after it dereference memberAlbum; if
						// one appears before any MemberAlbum start tag, the NullPointerException
						// is caught and the method returns null.
						memberAlbum.coverImage1 = xmlParser.nextText();
					} else if ("MemberID".equals(name)) {
						memberAlbum.memberID = xmlParser.nextText();
					} else if ("VideoEnabled".equals(name)) {
						memberAlbum.videoEnabled = xmlParser.nextText();
					} else if ("VideoPrice".equals(name)) {
						memberAlbum.videoPrice = xmlParser.nextText();
					} else if ("AudioEnabled".equals(name)) {
						memberAlbum.audioEnabled = xmlParser.nextText();
					} else if ("AudioPrice".equals(name)) {
						memberAlbum.audioPrice = xmlParser.nextText();
					} else if ("FreePickTime".equals(name)) {
						memberAlbum.freePickTime = xmlParser.nextText();
					} else if ("OnlineStatus".equals(name)) {
						memberAlbum.onlineStatus = xmlParser.nextText();
					} else if ("City".equals(name)) {
						memberAlbum.city = xmlParser.nextText();
					} else if ("Age".equals(name)) {
						memberAlbum.age = xmlParser.nextText();
					} else if ("HotValue".equals(name)) {
						memberAlbum.hotValue = xmlParser.nextText();
					} else if ("CoverStoryName".equals(name)) {
						memberAlbum.coverStoryName = xmlParser.nextText();
					} else if ("IsListEnd".equals(name)) {
						// IsListEnd and DialerType go to the browse object wherever they appear in
						// the reply.
						memberAlbumBrowse.isListEnd = xmlParser.nextText();
					} else if ("DialerType".equals(name)) {
						memberAlbumBrowse.dialerType = xmlParser.nextText();
					}
					break;
				case XmlPullParser.END_TAG:
					name = xmlParser.getName();
					if ("MemberAlbum".equals(name)) {
						// Each MemberAlbum start tag creates a fresh object, so every end tag adds
						// a distinct album; the list must already exist from a MemberAlbums start
						// tag.
						memberAlbums.add(memberAlbum);
					} else if ("MemberAlbums".equals(name)) {
						// Without a MemberAlbums element, memberAlbums stays null on the returned
						// object.
						memberAlbumBrowse.memberAlbums = memberAlbums;
					}
					break;
				}
			}
			
		} catch (Exception e) {
			// Any failure, including a malformed reply, yields null instead of a partly filled
			// object.
			memberAlbumBrowse = null;
		}
		return memberAlbumBrowse;
	}
	
}
