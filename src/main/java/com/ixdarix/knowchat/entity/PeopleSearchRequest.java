/*
 * Builds the body and URL of a member search by nickname or id, gender, age range and region. It
 * also parses the reply into a new instance holding returnFlag, returnText, the reply's
 * cursorLocation and a list of NearbyPerson results. toXml posts to the PeopleSearch port. parse
 * walks the pull-parser events once and keeps the current list and person in local variables.
 */
package com.ixdarix.knowchat.entity;

import android.util.Xml;

import com.ixdarix.knowchat.config.ServerConfig;
import com.ixdarix.knowchat.utils.NumberUtils;
import com.ixdarix.knowchat.utils.XmlEscapeUtils;

import java.io.ByteArrayInputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import org.xmlpull.v1.XmlPullParser;

public class PeopleSearchRequest extends BaseResponse {

	public final String version = "15_119";
	
	public String memberId = "";
	public String cursorLocation;
	public String nicknameOrMemberId = "";
	public String gender = "";
	public String ages = "";
	public String regionType = "";
	public String regionName = "";
	
	/**
	 * Null after parse unless a closing Peoples element was read. An empty Peoples gives an empty
	 * list.
	 */
	public List<NearbyPerson> people = null;
	private PeopleSearchRequest() {}
	
	/**
	 * 新建一个查询会员信息请求对象<br/>
	 * 
	 * @param memberId 会员ID
	 * @param nicknameOrMemberId 会员ID或昵称
	 * @param ages 年龄段
	 * @param regionType 地区类型
	 * @param regionName 地区名称
	 */
	public PeopleSearchRequest(String memberId, String cursorLocation,String nicknameOrMemberId,String gender, String ages, String regionType,String regionName) {
		this.memberId = memberId;
		this.cursorLocation = cursorLocation;
		this.nicknameOrMemberId = nicknameOrMemberId;
		this.gender = gender;
		this.ages = ages;
		this.regionType = regionType;
		this.regionName = regionName;
	}
	
	/** 约定：每次网络请求时,向指定的网络地址发出连接请求路径 */
	public String getUrl() {
		
		// A new 32-character uppercase id from a random UUID is made on each call, so repeated
		// calls return different URLs.
		String uuid = UUID.randomUUID().toString().replaceAll("-", "").toUpperCase();
		
		return ServerConfig.baseUrl + ServerConfig.basePath +
    			"PortCall?Unid=" + uuid +
    			"&Port=PeopleSearch";
    }
	
	/** 
	 * 获取XML字符串<br>
	 * 约定：每次网络请求时,通过网络地址POST的Body段,所提交XML格式字串
	 */
    public String toXml() {
    	
    	StringBuffer buffer = new StringBuffer();
    	// Only nicknameOrMemberId passes through XmlEscapeUtils.encodeValue. The other values go in as
    	// they are, and null ones become the text null.
    	buffer.append("<?xml version=\"1.0\" encoding=\"utf-8\" ?>")
    	.append("<PeopleSearchOnPack>")
    	.append("<MemberID>" + memberId + "</MemberID>")
    	.append("<CursorLocation>" + cursorLocation + "</CursorLocation>")
    	.append("<NicknameOrMemberID>" + XmlEscapeUtils.escapeXml(nicknameOrMemberId) + "</NicknameOrMemberID>")
    	.append("<Gender>" + gender + "</Gender>")
    	.append("<Ages>" + ages + "</Ages>")
    	.append("<RegionType>" + regionType + "</RegionType>")
    	.append("<RegionName>" + regionName + "</RegionName>")
    	.append("</PeopleSearchOnPack>");
    	
    	return buffer.toString();
    }

	
	/** 解析应答报文并包装返回对象实例  */
    public static PeopleSearchRequest parse(String xmlString) {
        
        PeopleSearchRequest request;
        try {
        	
        	XmlPullParser parser = Xml.newPullParser();
        	// A null xmlString throws here, and the catch turns that into a null return.
        	parser.setInput(new ByteArrayInputStream(xmlString.getBytes()), "utf-8");
        	
            request = null;
            
        	int eventType = parser.getEventType();
        	List<NearbyPerson> persons = null;
        	// person holds the People entry being filled. It is not cleared at the People end tag,
        	// so afterwards it still points at the last added entry.
        	NearbyPerson person = null;
        	
        	while (eventType != XmlPullParser.END_DOCUMENT) {
        		
        	    switch (eventType) {
        	    	
                case XmlPullParser.START_DOCUMENT:
                    // The parser's first event is START_DOCUMENT, so the result object exists
                    // before any tag handler writes into it.
                    request = new PeopleSearchRequest();
                    break;
                case XmlPullParser.START_TAG:
                	
        	    	String startTagName= parser.getName();
        	    	if ("ReturnFlag".equals(startTagName)){
        	    		
        	    		request.returnFlag = parser.nextText();
        	    		
        	    	} else if ("ReturnText".equals(startTagName)){
        	    		
        	    		request.returnText = parser.nextText();
        	    		
        	    	} else if ("CursorLocation".equals(startTagName)){
        	    		
        	    		// cursorLocation is the only query value read back into the request.
        	    		// Unlike the nearby parse, MemberID and Gender here always go to the
        	    		// current person.
        	    		request.cursorLocation = parser.nextText();
        	    		
        	    	} else if ("Peoples".equals(startTagName)){
        	    		
        	    		persons = new ArrayList<NearbyPerson>();
        	    		
        	    	} else if("People".equals(startTagName)){
        	    		
        	    		person = new NearbyPerson();
        	    		
        	    	} else if ("MemberID".equals(startTagName)){
        	    		
        	    		// MemberID, Gender and every other person tag assume a People element has
        	    		// started. Outside one, person is null, the assignment throws, and parse
        	    		// returns null.
        	    		person.memberId = parser.nextText();
        	    		
        	    	} else if ("Nickname".equals(startTagName)){
        	    		
        	    		person.nickname = parser.nextText();
        	    		
        	    	} else if ("Gender".equals(startTagName)){
        	    		
        	    		person.gender = parser.nextText();
        	    		
        	    	} else if ("Age".equals(startTagName)){
        	    		
        	    		person.age = parser.nextText();
        	    		
        	    	} else if ("IconImage".equals(startTagName)) {
        	    		
        	    		person.iconImage = parser.nextText();
        	    		
        	    	} else if("City".equals(startTagName)) {
        	    		
        	    		// City text is stored in coverImage2, and VIPStatus text below is stored
        	    		// in extraInfo.
        	    		person.coverImage2 = parser.nextText();
        	    		
        	    	} else if("RoleType".equals(startTagName)){
        	    		
        	    		person.roleType = parser.nextText();
        	    		
        	    	} else if("RoleLevel".equals(startTagName)){
        	    		
        	    		person.roleLevel = parser.nextText();
        	    		
        	    	} else if("VIPStatus".equals(startTagName)) {
        	    		
        	    		person.extraInfo = parser.nextText();
        	    		
        	    	} else if ("IsSVip".equals(startTagName)){
                        // IsSVip is the one person value stored as a number. Its text goes through
                        // NumberUtils.toInt before assignment.
                        person.isSVip = NumberUtils.toInt(parser.nextText());

					}else if("LoginTime".equals(startTagName)){
        	    		
        	    		person.loginTime = parser.nextText();
        	    		
        	    	}
        	    	
        	    	break;
        	    case XmlPullParser.END_TAG:
        	    	
        	    	String endTagName = parser.getName();
        	    	// nextText leaves the parser on each text element's end tag, so mainly
        	    	// container end tags such as People and Peoples reach this branch. A closing
        	    	// People adds the current person, and if Peoples never opened, persons is null
        	    	// and parse returns null.
        	    	if ("People".equals(endTagName)){
        	    		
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
			
			// Any exception drops the partly built object. A non-null result therefore means the
			// whole reply was read.
			request = null;
			
		}
        return request;
    }
    
    
}
