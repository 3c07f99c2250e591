/*
 * Sends a member's new birth date to the PersonBirthDateModify port and parses the reply into a
 * fresh instance carrying only the returned flag and text. toXml escapes the date through the
 * private escapeXml helper, while memberId is concatenated unchanged. parse uses the private
 * constructor, so memberId and birthDate in the result keep their empty defaults.
 */
package com.ixdarix.knowchat.entity;

import android.util.Xml;

import com.ixdarix.knowchat.config.ServerConfig;

import java.io.ByteArrayInputStream;
import java.util.UUID;

import org.xmlpull.v1.XmlPullParser;

public class PersonBirthDateModifyRequest extends BaseResponse {

	public final String version = "17_103";
	
	public String memberId = "";
	public String birthDate = "";
	
	private PersonBirthDateModifyRequest() {}
	
	
	public PersonBirthDateModifyRequest(String memberId, String birthDate) {
		this.memberId = memberId;
		this.birthDate = birthDate;
	}
	
	/** 约定,通过网络地址POST约定报文 */
	public String getUrl() {
		
		// A new random 32-character uppercase id is made on each call, so two calls give different
		// URLs.
		String uuid = UUID.randomUUID().toString().replaceAll("-", "").toUpperCase();
		
		return ServerConfig.baseUrl + ServerConfig.basePath +
    			"PortCall?Unid=" + uuid +
    			"&Port=PersonBirthDateModify";
    }
	
	/** 约定,通过网络地址POST的Body段,提交XML格式字串 */
    public String toXml() {
    	
    	StringBuffer buffer = new StringBuffer();
    	buffer.append("<?xml version=\"1.0\" encoding=\"utf-8\" ?>")
    	.append("<PersonBirthDateModifyOnPack>")
    	.append("<MemberID>" + memberId + "</MemberID>")
    	.append("<BirthDate>" + escapeXml(birthDate) + "</BirthDate>")
    	.append("</PersonBirthDateModifyOnPack>");
    	
    	return buffer.toString();
    }
    
    /**
     * Replaces the five XML special characters with entities. For example, R&D <x> becomes R&amp;D
     * &lt;x&gt;. A null value gives the text null, the same as plain concatenation writes.
     */
    private static String escapeXml(String value) {
    	if (value == null) {
    		return String.valueOf(value);
    	}
    	// The capacity equals the input length, which is exact when nothing needs escaping. Each
    	// entity adds three to five characters and the builder grows; for example, a one-character
    	// "&" becomes the five characters &amp;.
    	StringBuilder sb = new StringBuilder(value.length());
    	for (int i = 0; i < value.length(); i++) {
    		char c = value.charAt(i);
    		// Characters are handled one char at a time. Anything outside the five cases,
    		// including non-ASCII text, is copied unchanged.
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
    public static PersonBirthDateModifyRequest parse(String xmlString) {
        
        PersonBirthDateModifyRequest request;
        try {
        	
        	XmlPullParser parser = Xml.newPullParser();
        	// A null xmlString throws here, and the catch turns it into a null return.
        	parser.setInput(new ByteArrayInputStream(xmlString.getBytes()), "utf-8");
        	
            request = null;
            
        	int eventType = parser.getEventType();
        	
        	while (eventType != XmlPullParser.END_DOCUMENT) {
        		
        	    switch (eventType) {
        	    	
                case XmlPullParser.START_DOCUMENT:
                    // START_DOCUMENT is the first event, so the object exists before the tag
                    // handlers use it.
                    request = new PersonBirthDateModifyRequest();
                    break;
                case XmlPullParser.START_TAG:
                	
        	    	String startTagName= parser.getName();
        	    	// Only ReturnFlag and ReturnText are read, and every other element in the
        	    	// reply is passed over.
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
			
			// Any exception drops the partly built object, so the caller gets null.
			request = null;
			
		}
        
        return request;
    }
}
