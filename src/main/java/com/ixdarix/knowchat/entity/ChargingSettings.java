/*
 * Carries one member's price for the audio or the video charging setting. The caller builds the
 * request URL and XML body for one of the two kinds, and parse turns the server's XML reply into a
 * new instance with returnFlag, returnText and price filled in. One price field serves both kinds,
 * so an instance holds one price at a time.
 */
package com.ixdarix.knowchat.entity;

import android.util.Xml;

import com.ixdarix.knowchat.config.ServerConfig;

import java.io.ByteArrayInputStream;
import java.util.UUID;

import org.xmlpull.v1.XmlPullParser;

/** 会员收费设置
 *
 */
public class ChargingSettings extends BaseResponse {
	
	/** 语音收费模块编号*/
	public final String audioCode = "16_137";
	/** 视频收费模块编号*/
	public final String videoCode = "16_138";
	/** 会员编号*/
	public String memberId;
	/** 价格*/
	public String price;
	
	public String priceExceedMessage = "#FAILURE#$PriceExceedMaximum$";
	private ChargingSettings(){}
	public ChargingSettings( String memberId,String price ){
		this.memberId = memberId;
		this.price = price;
	}
	
	
	/** 语音收费设置修改Url*/
	public String buildAudioUrl(){
		// The random UUID loses its four dashes and is upper-cased, giving a 32-character hex
		// Unid, so each call yields a new request id.
		String reqUnid = UUID.randomUUID().toString().replaceAll("-", "").toUpperCase();
		return ServerConfig.serverHost + ServerConfig.servicePath + "PortCall?Unid=" + reqUnid + "&Port=AudioChargingSettingModify";
	}
	public String audioToXml(){
		StringBuffer stringBuffer = new StringBuffer();
		stringBuffer.append("<?xml version=\"1.0\" encoding=\"utf-8\" ?>");
		stringBuffer.append("<AudioChargingSettingModifyOnPack>");
		// Values are inserted as they are, without XML escaping; a null memberId or price is
		// written as the text null.
		stringBuffer.append("<MemberID>" + memberId + "</MemberID>");
		stringBuffer.append("<AudioPrice>" + price + "</AudioPrice>");
		stringBuffer.append("</AudioChargingSettingModifyOnPack>");
		return stringBuffer.toString();
	}
	
	/** 视频收费设置修改Url*/
	public String buildVideoUrl(){
		String reqUnid = UUID.randomUUID().toString().replaceAll("-", "").toUpperCase();
		return ServerConfig.serverHost + ServerConfig.servicePath + "PortCall?Unid=" + reqUnid + "&Port=VideoChargingSettingModify";
	}
	public String videoToXml(){
		StringBuffer stringBuffer = new StringBuffer();
		stringBuffer.append("<?xml version=\"1.0\" encoding=\"utf-8\" ?>");
		stringBuffer.append("<VideoChargingSettingModifyOnPack>");
		stringBuffer.append("<MemberID>" + memberId + "</MemberID>");
		stringBuffer.append("<VideoPrice>" + price + "</VideoPrice>");
		stringBuffer.append("</VideoChargingSettingModifyOnPack>");
		return stringBuffer.toString();
	}
	
	/**
	 * Returns null when xmlString is null, when the XML is malformed or when any other exception
	 * occurs, because the catch discards the partial result.
	 */
	public static ChargingSettings parse( String xmlString ){
		ChargingSettings result = null;
		try {
			ChargingSettings childResult = null;
	        XmlPullParser parser = Xml.newPullParser();
			parser.setInput( new ByteArrayInputStream(xmlString.getBytes()),"utf-8");
			for( int type = parser.getEventType(); type != XmlPullParser.END_DOCUMENT; type=parser.next()){
				String tag = parser.getName();   
	            switch( type ){
		            case XmlPullParser.START_DOCUMENT:
		            	// The pull parser reports START_DOCUMENT first, so the result object
		            	// exists before any START_TAG is handled.
		            	childResult = new ChargingSettings();
		                break;
		            case XmlPullParser.START_TAG:
		            	if("ReturnFlag".equals(tag)){
		            		childResult.returnFlag = parser.nextText();
		                }else if("ReturnText".equals(tag)){
		                	childResult.returnText =  parser.nextText();
		                }else if("AudioPrice".equals(tag)){
		                	childResult.price =  parser.nextText();
		                }else if("VideoPrice".equals(tag)){
		                	childResult.price =  parser.nextText();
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
