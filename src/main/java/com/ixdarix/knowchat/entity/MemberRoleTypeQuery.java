/*
 * Queries a member's role type and VIP flag. buildUrl and toXml form a MemberRoleTypeQuery request
 * for memberId, and parse reads the XML reply into a fresh instance. The private constructor is
 * called only from parse, so callers always start from a member id.
 */
package com.ixdarix.knowchat.entity;

import android.util.Xml;

import com.ixdarix.knowchat.config.ServerConfig;

import java.io.ByteArrayInputStream;
import java.util.UUID;

import org.xmlpull.v1.XmlPullParser;

/**会员基本类型查询
 *
 */
public class MemberRoleTypeQuery extends BaseResponse {
	
	/** 会员编号*/
	public String memberId;
	
	/** 会员类型*/
	public String roleType;
	
	/**会员是否VIP*/
	public String isVip;
	
	private MemberRoleTypeQuery(){}
	
	public MemberRoleTypeQuery( String memberId ){
		this.memberId = memberId;
	}
	
	public String buildUrl(){
		// Each call makes a fresh 32-character upper-case Unid from a random UUID with its dashes
		// removed.
		String reqUnid = UUID.randomUUID().toString().replaceAll("-", "").toUpperCase();
		return ServerConfig.serverHost + ServerConfig.servicePath + "PortCall?Unid=" + reqUnid + "&Port=MemberRoleTypeQuery";
	}
	public String toXml(){
		StringBuffer stringBuffer = new StringBuffer();
		stringBuffer.append("<?xml version=\"1.0\" encoding=\"utf-8\" ?>");
		stringBuffer.append("<MemberRoleTypeQueryOnPack>");
		stringBuffer.append("<MemberID>" + memberId + "</MemberID>");
		stringBuffer.append("</MemberRoleTypeQueryOnPack>");
		return stringBuffer.toString();
	}
	
	/**
	 * Any exception, including a null xmlString, makes the method return null instead of a
	 * half-filled result; tags it does not know are skipped.
	 */
	public static MemberRoleTypeQuery parse( String xmlString ){
		MemberRoleTypeQuery result = null;
		try {
			MemberRoleTypeQuery childResult = null;
	        XmlPullParser parser = Xml.newPullParser();
			parser.setInput( new ByteArrayInputStream(xmlString.getBytes()),"utf-8");
			for( int type = parser.getEventType(); type != XmlPullParser.END_DOCUMENT; type=parser.next()){
				String tag = parser.getName();   
	            switch( type ){
		            case XmlPullParser.START_DOCUMENT:
		            	childResult = new MemberRoleTypeQuery();
		                break;
		            case XmlPullParser.START_TAG:
		            	if("ReturnFlag".equals(tag)){
		            		childResult.returnFlag = parser.nextText();
		                }else if("ReturnText".equals(tag)){
		                	childResult.returnText =  parser.nextText();
		                }else if("MemberID".equals(tag)){
		                	// MemberID from the reply overwrites the id, so the result holds
		                	// whatever id the server sent back.
		                	childResult.memberId =  parser.nextText(); 
		                }else if("RoleType".equals(tag)){
		                	childResult.roleType =  parser.nextText(); 
		                } else if("IsVip".equals(tag)){
		                	// isVip keeps the raw text of the IsVip tag; it is not converted to a
		                	// boolean here.
		                	childResult.isVip =  parser.nextText(); 
		                }
		                break;
		            case XmlPullParser.END_TAG:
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
