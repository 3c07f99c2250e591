/*
 * Pages through member videos of two kinds, Region and Recommend. The caller sets memberId and
 * startIndex (plus province and city for Region), calls buildUrl and toXml with the same reqType,
 * and feeds the XML reply to parse. parse fills returnFlag, returnText, startIndex, isListEnd and
 * a list of MemberVideo entries built from MemberVideos and MemberVideo elements. The request type
 * is not stored, so the caller must pass the same value to both builders.
 */
package com.ixdarix.knowchat.entity;

import android.util.Xml;

import com.ixdarix.knowchat.config.ServerConfig;
import com.ixdarix.knowchat.utils.NumberUtils;

import java.io.ByteArrayInputStream;
import java.util.ArrayList;
import java.util.UUID;

import org.xmlpull.v1.XmlPullParser;

/**用户视频浏览
 *
 */
public class VideoList extends BaseResponse {
	/** 本区视频*/
	public static final String REGION = "Region";
	/** 推荐视频*/
	public static final String RECOMMEND = "Recommend";
	
	/** 模块编号*/
	public String moduleCode = "25_100";
	/** 会员编号*/
	public String memberId = "";
	/** 请求的起始记录数*/
	public int startIndex;
	/** 该页视频列表*/
	public ArrayList<MemberVideo> videos;
	/** 所属省份*/
	public String province = "";
	/** 所属城市*/
	public String city = "";
	/** 是否尾页的标识*/
	public String isListEnd = "";
	
	public VideoList(){}
	public VideoList( String memberId, int startIndex ){
		this.memberId = memberId;
		this.startIndex = startIndex;
	}
	public VideoList( String memberId, int startIndex,String province,String city ){
		this.memberId = memberId;
		this.startIndex = startIndex;
		this.province = province;
		this.city = city;
	}
	
	/**
	 * Only an exact Region selects the region port. Any other value, including null or Recommend,
	 * falls through to the recommend port; for example, buildUrl(null) ends in
	 * Port=MemberVideoRecommendBrowse.
	 */
	public String buildUrl(String reqType){
		String reqUnid = UUID.randomUUID().toString().replaceAll("-", "").toUpperCase();
		if(REGION.equals(reqType)){
			return ServerConfig.serverHost + ServerConfig.servicePath + "PortCall?Unid=" + reqUnid + "&Port=MemberVideoRegionBrowse";
		}
		return ServerConfig.serverHost + ServerConfig.servicePath + "PortCall?Unid=" + reqUnid + "&Port=MemberVideoRecommendBrowse";
	}
	public String toXml(String reqType){
		StringBuffer stringBuffer = new StringBuffer();
		// The region body adds Province and City; the recommend body sends only StartIndex and
		// MemberID, so province and city are ignored for it.
		if(REGION.equals(reqType)){
			stringBuffer.append("<?xml version=\"1.0\" encoding=\"utf-8\" ?>");
			stringBuffer.append("<MemberVideoRegionBrowseOnPack>");
			stringBuffer.append("<StartIndex>" + startIndex + "</StartIndex>");
			stringBuffer.append("<MemberID>" + memberId + "</MemberID>");
			stringBuffer.append("<Province>" + province + "</Province>");
			stringBuffer.append("<City>" + city + "</City>");
			stringBuffer.append("</MemberVideoRegionBrowseOnPack>");
		}else{
			stringBuffer.append("<?xml version=\"1.0\" encoding=\"utf-8\" ?>");
			stringBuffer.append("<MemberVideoRecommendBrowseOnPack>");
			stringBuffer.append("<StartIndex>" + startIndex + "</StartIndex>");
			stringBuffer.append("<MemberID>" + memberId + "</MemberID>");
			stringBuffer.append("</MemberVideoRecommendBrowseOnPack>");
		}
		return stringBuffer.toString();
	}
	
	/**
	 * Returns null on any exception. This includes a null input and a MemberVideo that closes
	 * before MemberVideos has opened, because the list is still null when the entry is added.
	 */
	public static VideoList parse( String xmlString ){
		VideoList result = null;
		try {
			MemberVideo member = null;
			ArrayList<MemberVideo> memberArray= null;
			VideoList childResult = null;
	        XmlPullParser parser = Xml.newPullParser();
			parser.setInput( new ByteArrayInputStream(xmlString.getBytes()),"utf-8");
			for( int type = parser.getEventType(); type != XmlPullParser.END_DOCUMENT; type=parser.next()){
				String tag = parser.getName();   
	            switch( type ){
		            case XmlPullParser.START_DOCUMENT:
		            	childResult = new VideoList();
		                break;
		            case XmlPullParser.START_TAG:
		            	if("ReturnFlag".equals(tag)){
		            		childResult.returnFlag = parser.nextText();
		                }else if("ReturnText".equals(tag)){
		                	childResult.returnText =  parser.nextText();
		                }else if("StartIndex".equals(tag)){
		                	childResult.startIndex =  NumberUtils.toInt(parser.nextText());
		                }else if("MemberVideos".equals(tag)){
		                	// The list is created only when MemberVideos opens; a reply without
		                	// that element leaves videos null rather than empty.
		                	memberArray = new ArrayList<MemberVideo>();
		                }else if("MemberVideo".equals(tag)){
		                	member = new MemberVideo();
		                }else if("CoverURL".equals(tag)){
		                	member.videoId = parser.nextText();
		                }else if("VideoID".equals(tag)){
		                	member.videoUrl = parser.nextText();
		                }else if("VideoMemberID".equals(tag)){
		                	member.thumbnailUrl = parser.nextText();
		                }else if("BePraisedNumber".equals(tag)){
		                	member.duration = NumberUtils.toLong(parser.nextText());
		                }else if("VideoType".equals(tag)){
		                	member.sortOrder = NumberUtils.toInt(parser.nextText());
		                }else if("IsListEnd".equals(tag)){
		                	childResult.isListEnd = parser.nextText();
		                }
		                break;
		            case XmlPullParser.END_TAG:
		            	// Closing MemberVideo appends the entry and clears member, so a field tag
		            	// outside an entry throws and parse returns null instead of overwriting
		            	// the previous entry.
		            	if("MemberVideo".equals(tag)){
		            		memberArray.add(member);
		            		member = null;
		            	}else if("MemberVideos".equals(tag)){
		            		childResult.videos = memberArray;
		            	}
		                break;
	            }
	        }
			result = childResult;
		}catch( Exception e ){
			result = null;
		}
		return result;
	}
}
