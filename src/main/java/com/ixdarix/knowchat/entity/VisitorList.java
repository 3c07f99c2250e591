/*
 * Pages through a member's visitors. The caller sets initTime and cursorLocation along with
 * memberId and sends toXml to the MemberVisitorBrowse URL. parse reads the reply into a new
 * instance carrying the member's role, VIP status, visitor counts, the cursor and a list of
 * VideoCommentInfo entries, one per Visitor element. The same tag names appear for the member and
 * for each visitor, so parse picks the target by whether a Visitor entry has been opened.
 */
package com.ixdarix.knowchat.entity;

import android.util.Xml;

import com.ixdarix.knowchat.config.ServerConfig;

import java.io.ByteArrayInputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import org.xmlpull.v1.XmlPullParser;

/**会员访客浏览
 *
 */
public class VisitorList extends BaseResponse {
	
	public final String moduleCode = "16_133";
	/** 初始化时间*/
	public String initTime;
	/** 请求记录的起始位置*/
	public String cursorLocation;
	
	/** 会员编号*/
	public String memberId;

	/** 会员级别*/
	public String roleType;
	/** 会员级别详细*/
	public String roleLevel;
	/** VIP状态*/
	public String vipStatus;
	/** 访客总数*/
	public String visitorCount;
	/** 今日访客数量*/
	public String todayVisitorCount;
	
	/** 该页访客列表*/
	public List<VideoCommentInfo> visitors;
	
	/**
	 * Called only from parse; callers construct the object with a member id.
	 */
	private VisitorList(){}
	public VisitorList( String memberId){
		this.memberId = memberId;
	}
	
	public String buildUrl(){
		String reqUnid = UUID.randomUUID().toString().replaceAll("-", "").toUpperCase();
		return ServerConfig.serverHost + ServerConfig.servicePath + "PortCall?Unid=" + reqUnid + "&Port=MemberVisitorBrowse";
	}
	
	public String toXml(){
		StringBuffer stringBuffer = new StringBuffer();
		stringBuffer.append("<?xml version=\"1.0\" encoding=\"utf-8\" ?>");
		stringBuffer.append("<MemberVisitorBrowseOnPack>");
		// initTime and cursorLocation are not set by the constructor, so unless they are assigned
		// first they are written as the text null.
		stringBuffer.append("<InitTime>" + initTime + "</InitTime>");
		stringBuffer.append("<MemberID>" + memberId + "</MemberID>");
		stringBuffer.append("<CursorLocation>" + cursorLocation + "</CursorLocation>");
		stringBuffer.append("</MemberVisitorBrowseOnPack>");
		return stringBuffer.toString();
	}
	
	/**
	 * Any exception makes parse return null. This includes a null input and a Visitor that closes
	 * before Visitors has opened, since the list is then null when the entry is added.
	 */
	public static VisitorList parse( String xmlString ){
		VisitorList result = null;
		try {
			VideoCommentInfo comment = null;
			List<VideoCommentInfo> commentArray= null;
			VisitorList childResult = null;
	        XmlPullParser parser = Xml.newPullParser();
			parser.setInput( new ByteArrayInputStream(xmlString.getBytes()),"utf-8");
			for( int type = parser.getEventType(); type != XmlPullParser.END_DOCUMENT; type=parser.next()){
				String tag = parser.getName();   
	            switch( type ){
		            case XmlPullParser.START_DOCUMENT:
		            	childResult = new VisitorList();
		                break;
		            case XmlPullParser.START_TAG:
		            	if("ReturnFlag".equals(tag)){
		            		childResult.returnFlag = parser.nextText();
		                }else if("ReturnText".equals(tag)){
		                	childResult.returnText =  parser.nextText();
		                }else if("InitTime".equals(tag)){
		                	childResult.initTime =  parser.nextText();
		                }else if("MemberID".equals(tag)){
		                	// comment stays set after each Visitor closes. Once any Visitor has
		                	// opened, these shared tags go to the latest visitor entry; before the
		                	// first Visitor they fill the member's own fields. The member-level
		                	// MemberID, RoleType, RoleLevel and VIPStatus must therefore come
		                	// before the visitor list.
		                	if(comment!= null){
		                		comment.commentId = parser.nextText();
		                	}else{
		                		childResult.memberId = parser.nextText();
		                	}
		                }else if("RoleType".equals(tag)){
		                	if(comment!= null){
		                		comment.beMemberId = parser.nextText();
		                	}else{
		                		childResult.roleType = parser.nextText();;
		                	}
		                }else if("RoleLevel".equals(tag)){
		                	if(comment!= null){
		                		comment.commentDepth = parser.nextText();
		                	}else{
		                		childResult.roleLevel = parser.nextText();;
		                	}
		                }else if("VIPStatus".equals(tag)){
		                	if(comment!= null){
		                		comment.firstCommentId = parser.nextText();
		                	}else{
		                		childResult.vipStatus = parser.nextText();;
		                	}
		                }else if("VisitorCount".equals(tag)){
		                	// The counts and the cursor are kept as raw strings, with no number
		                	// parsing.
		                	childResult.visitorCount =  parser.nextText();
		                }else if("ToDayVisitorCount".equals(tag)){
		                	childResult.todayVisitorCount =  parser.nextText();
		                }else if("CursorLocation".equals(tag)){
		                	childResult.cursorLocation =  parser.nextText();
		                }else if("Visitors".equals(tag)){
		                	// Opening Visitors starts a new list; without that element visitors
		                	// stays null.
		                	commentArray = new ArrayList<VideoCommentInfo>();
		                }else if("Visitor".equals(tag)){
		                	// Each Visitor gets a new VideoCommentInfo, which receives the
		                	// visitor's fields until the next Visitor opens.
		                	comment = new VideoCommentInfo();
		                }else if("Nickname".equals(tag)){
		                	comment.memberId = parser.nextText();
		                }else if("Gender".equals(tag)){
		                	comment.nickname = parser.nextText();
		                }else if("Age".equals(tag)){
		                	comment.iconImage = parser.nextText();
		                }else if("IconImage".equals(tag)){
		                	comment.content = parser.nextText();
		                }else if("City".equals(tag)){
		                	comment.addTime = parser.nextText();
		                }else if("VisitTime".equals(tag)){
		                	comment.praiseState = parser.nextText();
		                }
		                break;
		            case XmlPullParser.END_TAG:
		            	// Each closing Visitor appends the current entry once, and closing
		            	// Visitors then publishes the whole list to visitors.
		            	if("Visitor".equals(tag)){
		            		commentArray.add(comment);
		            	}else if("Visitors".equals(tag)){
		            		childResult.visitors = commentArray;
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
