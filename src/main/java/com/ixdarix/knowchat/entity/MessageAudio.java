/*
 * Holds the reply that carries a member's audio message address. parse reads ReturnFlag,
 * ReturnText, MemberID and MessageAudioURL from XML into a new instance and ignores all other
 * tags.
 */
package com.ixdarix.knowchat.entity;

import android.util.Xml;

import java.io.ByteArrayInputStream;

import org.xmlpull.v1.XmlPullParser;

public class MessageAudio extends BaseResponse {
	public String memberId;
	
	public String messageAudioUrl;
	
	
	/**
	 * A null or malformed input ends in the catch and yields null; a reply that lacks one of the
	 * tags leaves that field null rather than failing.
	 */
	public static MessageAudio parse( String xmlString ){	
		MessageAudio result = null;
		try {
			MessageAudio childResult = null;
	        XmlPullParser parser = Xml.newPullParser();
			parser.setInput( new ByteArrayInputStream(xmlString.getBytes()),"utf-8");
			
			for( int type = parser.getEventType(); type != XmlPullParser.END_DOCUMENT; type=parser.next()){
				// tag is null on events without a name, which does no harm because every
				// comparison calls equals on the constant string.
				String tag = parser.getName();   
	            switch( type ){        
		            case XmlPullParser.START_DOCUMENT:
		            	childResult = new MessageAudio();
		                break;
		            case XmlPullParser.START_TAG:
		            	if("ReturnFlag".equals(tag)){
		            		childResult.returnFlag = parser.nextText();
		                }else if("ReturnText".equals(tag)){
		                	childResult.returnText =  parser.nextText();
		                }else if("MemberID".equals(tag)){
		                	childResult.memberId =  parser.nextText();
		                }else if ("MessageAudioURL".equals(tag)){
		                	childResult.messageAudioUrl =  parser.nextText();
		                }
		                
		                break;
		            case XmlPullParser.END_TAG:
		            	
		                break;
	            }
	        }
			result = childResult;
		} catch( Exception e ){
			result = null;
		}
		return result;
	}
}
