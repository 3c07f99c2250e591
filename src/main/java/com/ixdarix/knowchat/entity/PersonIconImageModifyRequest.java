/*
 * Sends three icon image values for a member to the PersonIconImageModify port and parses the
 * reply into a fresh instance holding only the returned flag and text. toXml passes each image
 * value through XmlEscapeUtils.escapeXml, and memberId is concatenated as is. parse uses the
 * private constructor, so memberId and the image fields in the result keep their empty defaults.
 */
package com.ixdarix.knowchat.entity;

import android.util.Xml;

import com.ixdarix.knowchat.config.ServerConfig;
import com.ixdarix.knowchat.utils.XmlEscapeUtils;

import java.io.ByteArrayInputStream;
import java.util.UUID;

import org.xmlpull.v1.XmlPullParser;

/** 修改个人资料之Icon图片实体类 */
public class PersonIconImageModifyRequest extends BaseResponse {

	public final String version = "17_101";
	
	public String memberId = "";
	public String iconImage1 = "";
	public String iconImage2 = "";
	public String iconImage3 = "";
	private PersonIconImageModifyRequest() {}
	
	
	/**
	 * The values are stored exactly as given. toXml hands each image value, null or not, to
	 * XmlEscapeUtils.escapeXml.
	 */
	public PersonIconImageModifyRequest(String memberId, String iconImage1, String iconImage2, String iconImage3) {
		this.memberId = memberId;
		this.iconImage1 = iconImage1;
		this.iconImage2 = iconImage2;
		this.iconImage3 = iconImage3;
	}
	
	/** 约定,通过网络地址POST约定报文 */
	public String getUrl() {
		
		// A new random 32-character uppercase id is made per call, so repeated calls give
		// different URLs.
		String uuid = UUID.randomUUID().toString().replaceAll("-", "").toUpperCase();
		
		return ServerConfig.baseUrl + ServerConfig.basePath +
    			"PortCall?Unid=" + uuid +
    			"&Port=PersonIconImageModify";
    }
	
	/** 约定,通过网络地址POST的Body段,提交XML格式字串 */
    public String toXml() {
    	
    	StringBuffer buffer = new StringBuffer();
    	// The three image values go through XmlEscapeUtils.encodeValue. memberId goes in unchanged,
    	// and null becomes the text null.
    	buffer.append("<?xml version=\"1.0\" encoding=\"utf-8\" ?>")
    	.append("<PersonIconImageModifyOnPack>")
    	.append("<MemberID>" + memberId + "</MemberID>")
    	.append("<IconImage1>" + XmlEscapeUtils.escapeXml(iconImage1) + "</IconImage1>")
    	.append("<IconImage2>" + XmlEscapeUtils.escapeXml(iconImage2) + "</IconImage2>")
    	.append("<IconImage3>" + XmlEscapeUtils.escapeXml(iconImage3) + "</IconImage3>")
    	.append("</PersonIconImageModifyOnPack>");
    	
    	return buffer.toString();
    }
    
    
    /** 解析应答报文并包装返回对象实例  */
    public static PersonIconImageModifyRequest parse(String xmlString) {
        
        PersonIconImageModifyRequest request;
        try {
        	
        	XmlPullParser parser = Xml.newPullParser();
        	// A null xmlString throws here, and the catch turns that into a null return.
        	parser.setInput(new ByteArrayInputStream(xmlString.getBytes()), "utf-8");
        	
            request = null;
            
        	int eventType = parser.getEventType();
        	
        	while (eventType != XmlPullParser.END_DOCUMENT) {
        		
        	    switch (eventType) {
        	    	
                case XmlPullParser.START_DOCUMENT:
                    // START_DOCUMENT is the first event, so the object exists before the tag
                    // handlers write into it.
                    request = new PersonIconImageModifyRequest();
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
			
			// Any exception drops the partly built object, so callers see null instead of partial
			// data.
			request = null;
			
		}
        
        return request;
    }
}
