/*
 * Builds the body and URL of a nearby-people query and parses the server's reply into a new
 * instance of the same class. The public constructor fills the query fields that toXml sends to
 * the PeopleNearbyBrowse port. parse uses the private constructor and fills the inherited
 * returnFlag and returnText, the echoed query fields and a list of NearbyPerson entries. Parsing
 * walks the pull-parser events once and keeps the current list and person in local variables
 * between events.
 */
package com.ixdarix.knowchat.entity;

import android.util.Xml;

import com.ixdarix.knowchat.config.ServerConfig;

import java.io.ByteArrayInputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import org.xmlpull.v1.XmlPullParser;

/**附近的人数据查询申请
 */
public class PeopleNearbyBrowseByGenderRequest extends BaseResponse {

	public final String version = "15_125";

	public String memberId = "";
	public String cursorLocation;
	public String longitude = "";
	public String latitude = "";
	public String zoom = "";
	public String gender = "";
	/**
	 * Set only when parse reads a closing Peoples element, and otherwise left null. A Peoples
	 * element with no People children gives an empty list.
	 */
	public List<NearbyPerson> people = null;
	
	/** 构造器 */
	private PeopleNearbyBrowseByGenderRequest() {}
	
	/**
	 * 新建一个附近的人数据查询申请对象<br/>
	 * 
	 * @param memberId 用户会员ID
	 * @param cursorLocation 光标位置
	 * @param longitude 用户当前位置的经度
	 * @param latitude 用户当前位置纬度
	 * @param gender 性别
	 */
	public PeopleNearbyBrowseByGenderRequest(String memberId, String cursorLocation, String longitude, String latitude, String gender) {
		this.memberId = memberId;
		this.cursorLocation = cursorLocation;
		this.longitude = longitude;
		this.latitude = latitude;
		this.gender = gender;
	}

	/** 约定：每次网络请求时,向指定的网络地址发出连接请求路径 */
	public String getUrl() {
		
		String uuid = UUID.randomUUID().toString().replaceAll("-", "").toUpperCase();
		
		return ServerConfig.baseUrl + ServerConfig.basePath +
    			"PortCall?Unid=" + uuid +
    			"&Port=PeopleNearbyBrowse";
    }
	
	/** 
	 * 获取XML字符串<br>
	 * 约定：每次网络请求时,通过网络地址POST的Body段,所提交XML格式字串
	 */
    public String toXml() {
    	
    	// Zoom is written as the literal 1 whatever the zoom field holds. The other values are
    	// concatenated raw, and a null one appears as the text null.
    	StringBuffer buffer = new StringBuffer();
    	buffer.append("<?xml version=\"1.0\" encoding=\"utf-8\" ?>")
    	.append("<PeopleNearbyBrowseOnPack>")
    	.append("<MemberID>" + memberId + "</MemberID>")
    	.append("<Lon>" + longitude + "</Lon>")
    	.append("<Lat>" + latitude + "</Lat>")
    	.append("<Zoom>" + 1 + "</Zoom>")
    	.append("<CursorLocation>" + cursorLocation + "</CursorLocation>")
    	.append("<Gender>" + gender + "</Gender>")
    	.append("</PeopleNearbyBrowseOnPack>");
    	
    	return buffer.toString();
    }
    
    public static PeopleNearbyBrowseByGenderRequest parse(String xmlString) {
        
        PeopleNearbyBrowseByGenderRequest request;
        try {
        	
        	XmlPullParser parser = Xml.newPullParser();
        	// A null xmlString throws here, and like any exception inside the try it ends in a
        	// null return.
        	parser.setInput(new ByteArrayInputStream(xmlString.getBytes()), "utf-8");
        	
            request = null;
            
        	int eventType = parser.getEventType();
        	List<NearbyPerson> persons = null;
        	NearbyPerson person = null;
        	
        	while (eventType != XmlPullParser.END_DOCUMENT) {
        		
        	    switch (eventType) {
        	    	
                case XmlPullParser.START_DOCUMENT:
                    // The pull parser starts on START_DOCUMENT, so the result object exists before
                    // any tag handler writes into it.
                    request = new PeopleNearbyBrowseByGenderRequest();
                    break;
                case XmlPullParser.START_TAG:
                	
        	    	String startTagName= parser.getName();
        	    	if ("ReturnFlag".equals(startTagName)){
        	    		
        	    		// nextText reads an element's text and leaves the parser on its end tag.
        	    		// As a result, the END_TAG branch below only sees end tags of elements not
        	    		// read this way, such as People and Peoples.
        	    		request.returnFlag = parser.nextText();
        	    		
        	    	} else if ("ReturnText".equals(startTagName)){
        	    		
        	    		request.returnText = parser.nextText();
        	    		
        	    	} else if ("MemberID".equals(startTagName)){
        	    		
        	    		// MemberID appears both as the echoed query value and inside each People.
        	    		// Before the first People starts, person is null and the value goes to the
        	    		// request. person is never cleared, so a MemberID after the first People
        	    		// goes to the latest person.
        	    		if (person != null){
        	    			person.memberId = parser.nextText();
        	    		}else {
        	    			request.memberId = parser.nextText();
        	    		}
        	    		
        	    	} else if ("Lon".equals(startTagName)){
        	    		
        	    		request.longitude = parser.nextText();
        	    		
        	    	} else if ("Lat".equals(startTagName)){
        	    		
        	    		request.latitude = parser.nextText();
        	    		
        	    	} else if ("Zoom".equals(startTagName)){
        	    		
        	    		request.zoom = parser.nextText();
        	    		
        	    	} else if ("CursorLocation".equals(startTagName)){
        	    		
        	    		request.cursorLocation = parser.nextText();
        	    		
        	    	} else if ("Gender".equals(startTagName)){
        	    		
        	    		// Gender is routed by the same person-is-null rule as MemberID.
        	    		if (person != null){
        	    			person.gender = parser.nextText();
        	    		}else {
        	    			request.gender = parser.nextText();
        	    		}
        	    		
        	    	} else if ("Peoples".equals(startTagName)){
        	    		
        	    		persons = new ArrayList<NearbyPerson>();
        	    		
        	    	} else if("People".equals(startTagName)){
        	    		
        	    		person = new NearbyPerson();
        	    		
        	    	} else if ("AttentionRelation".equals(startTagName)){
        	    		
        	    		// Person-only tags assume a People element has started. Outside one,
        	    		// person is null, the assignment throws, and parse returns null.
        	    		person.realName= parser.nextText();
        	    		
        	    	} else if ("BlackListExists".equals(startTagName)){
        	    		
        	    		person.blackListExists = parser.nextText();
        	    		
        	    	} else if ("Distance".equals(startTagName)){
        	    		
        	    		person.distance= parser.nextText();
        	    		
        	    	} else if ("Nickname".equals(startTagName)){
        	    		
        	    		person.nickname = parser.nextText();
        	    		
        	    	} else if ("Age".equals(startTagName)){
        	    		
        	    		person.age = parser.nextText();
        	    		
        	    	} else if ("IconImage".equals(startTagName)) {
        	    		
        	    		person.iconImage = parser.nextText();
        	    		
        	    	} else if("City".equals(startTagName)) {
        	    		
        	    		// City text is stored in coverImage2, and VIPStatus text further down is
        	    		// stored in extraInfo.
        	    		person.coverImage2 = parser.nextText();
        	    		
        	    	} else if("RoleType".equals(startTagName)){
        	    		
        	    		person.roleType = parser.nextText();
        	    		
        	    	} else if("RoleLevel".equals(startTagName)){
        	    		
        	    		person.roleLevel = parser.nextText();
        	    		
        	    	} else if("VIPStatus".equals(startTagName)) {
        	    		
        	    		person.extraInfo = parser.nextText();
        	    		
        	    	} else if("LoginTime".equals(startTagName)){
                        person.loginTime = parser.nextText();
                    }
        	    	
        	    	break;
        	    case XmlPullParser.END_TAG:
        	    	
        	    	String endTagName = parser.getName();
        	    	if ("People".equals(endTagName)){
        	    		
        	    		// Each closing People adds the current person to the list. If no Peoples
        	    		// opened earlier, persons is null and parse returns null.
        	    		persons.add(person);
        	    		
        	    	} else if ("Peoples".equals(endTagName)){
        	    		
        	    		request.people = persons;
        	    		
        	    	}
        	    	
        	    	break;
        	    default:
        	    	break;
        	    }
        	    // 如果xml没有结束，则导航到下一个节点
        	    eventType = parser.next();
        	}
        	
		} catch (Exception e) {
			
			// Any exception discards the partly built object, so callers get null rather than
			// half-filled fields.
			request = null;
			
		}
        
        return request;
    }
}
