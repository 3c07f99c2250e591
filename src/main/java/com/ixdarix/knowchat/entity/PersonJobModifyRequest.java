/*
 * Sends a member's new job text to the PersonJobModify port and parses the reply into a fresh
 * instance holding only the returned flag and text. toXml escapes the job through the private
 * escapeXml helper, and memberId goes in unchanged. parse uses the private constructor, so
 * memberId and job in the result stay empty.
 */
package com.ixdarix.knowchat.entity;

import android.util.Xml;

import com.ixdarix.knowchat.config.ServerConfig;

import java.io.ByteArrayInputStream;
import java.util.UUID;

import org.xmlpull.v1.XmlPullParser;

/** 修改个人资料之职业实体类 */
public class PersonJobModifyRequest extends BaseResponse {

	public final String version = "17_104";
	
	public String memberId = "";
	public String job = "";
	
	private PersonJobModifyRequest() {}
	
	
	public PersonJobModifyRequest(String memberId, String job) {
		this.memberId = memberId;
		this.job = job;
	}
	
	/** 约定,通过网络地址POST约定报文 */
	public String getUrl() {
		
		// A new random 32-character uppercase id is made on each call, so repeated calls return
		// different URLs.
		String uuid = UUID.randomUUID().toString().replaceAll("-", "").toUpperCase();
		
		return ServerConfig.baseUrl + ServerConfig.basePath +
    			"PortCall?Unid=" + uuid +
    			"&Port=PersonJobModify";
    }
	
	/** 约定,通过网络地址POST的Body段,提交XML格式字串 */
    public String toXml() {
    	
    	StringBuffer buffer = new StringBuffer();
    	buffer.append("<?xml version=\"1.0\" encoding=\"utf-8\" ?>")
    	.append("<PersonJobModifyOnPack>")
    	.append("<MemberID>" + memberId + "</MemberID>")
    	.append("<Job>" + escapeXml(job) + "</Job>")
    	.append("</PersonJobModifyOnPack>");
    	
    	return buffer.toString();
    }
    
    /**
     * Escapes the five XML special characters. For example, Chef & 'Owner' becomes Chef &amp;
     * &apos;Owner&apos;. A null value gives the text null.
     */
    private static String escapeXml(String value) {
    	if (value == null) {
    		return String.valueOf(value);
    	}
    	// The starting capacity is the input length, and the builder grows as entities are added.
    	// For example, the 14-character Chef & 'Owner' becomes 28 characters once the ampersand
    	// and both quotes are replaced.
    	StringBuilder sb = new StringBuilder(value.length());
    	for (int i = 0; i < value.length(); i++) {
    		char c = value.charAt(i);
    		switch (c) {
    		case '&': sb.append("&amp;"); break;
    		case '<': sb.append("&lt;"); break;
    		case '>': sb.append("&gt;"); break;
    		case '"': sb.append("&quot;"); break;
    		case '\'': sb.append("&apos;"); break;
    		default: sb.append(c); break;
    		}
    	}
    	return sb.toString();
    }
    
    
    /** 解析应答报文并包装返回对象实例  */
    public static PersonJobModifyRequest parse(String xmlString) {
        
        PersonJobModifyRequest request;
        try {
        	
        	XmlPullParser parser = Xml.newPullParser();
        	// A null xmlString throws here, and the catch turns that into a null return.
        	parser.setInput(new ByteArrayInputStream(xmlString.getBytes()), "utf-8");
        	
            request = null;
            
        	int eventType = parser.getEventType();
        	
        	while (eventType != XmlPullParser.END_DOCUMENT) {
        		
        	    switch (eventType) {
        	    	
                case XmlPullParser.START_DOCUMENT:
                	// START_DOCUMENT is the first event, so the object exists before any tag
                	// handler writes into it.
                	request = new PersonJobModifyRequest();
                    break;
                case XmlPullParser.START_TAG:
                	
        	    	String startTagName= parser.getName();
        	    	// Only ReturnFlag and ReturnText are read, and any echo of the job or member
        	    	// id is passed over.
        	    	if ("ReturnFlag".equals(startTagName)){
        	    		
        	    		request.returnFlag = parser.nextText();
        	    		
        	    	} else if ("ReturnText".equals(startTagName)){
        	    		
        	    		request.returnText = parser.nextText();
        	    	}
        	    	
        	    	break;
        	    case XmlPullParser.END_TAG:
        	    	
        	    	break;
        	    default:
        	    	break;
        	    }
        	    
        	    // 如果xml没有结束，则导航到下一个节点
        	    eventType = parser.next();
        	}
        	
		} catch (Exception e) {
			
			// Any exception drops the partly built object, so the caller gets null rather than
			// partial fields.
			request = null;
			
		}
        
        return request;
    }
}
