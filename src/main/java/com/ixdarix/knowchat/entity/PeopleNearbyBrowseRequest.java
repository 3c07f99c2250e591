/*
 * Queries the people near a position and reads the reply into an instance of the same class. A
 * caller builds a request with member ID, longitude, latitude and cursor, posts toXml() to
 * getUrl(), and gives the reply to parse. parse returns the return flag and text, the new cursor,
 * the button flag and a list of NearbyPerson entries, or null if parsing fails. The request fields
 * are private and stay null on parsed instances.
 */
package com.ixdarix.knowchat.entity;

import android.util.Xml;

import com.ixdarix.knowchat.config.ServerConfig;
import com.ixdarix.knowchat.utils.ConvertUtils;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import org.xmlpull.v1.XmlPullParser;

/**
 * 附近的人数据查询
 */
public class PeopleNearbyBrowseRequest extends BaseResponse {

    /**
     * 附近的人信息列表
     */
    public List<NearbyPerson> people;

    /**
     * 信息游标位置
     */
    public int cursorLocation;

    /**
     * 是否显示按钮
     */
    public String isShowButton = "";

    // ====================【请求字段】
    private String memberId;

    /**
     * 经度
     */
    private String lon;

    /**
     * 纬度
     */
    private String lat;

    /**
     * Used by parse; memberId, lon and lat stay null and cursorLocation stays 0.
     */
    public PeopleNearbyBrowseRequest() {

    }

    /**
     * cursorLocation is the same int field that the reply's CursorLocation is later parsed into.
     */
    public PeopleNearbyBrowseRequest(String memberId, String lon, String lat, int cursorLocation) {
        this.memberId = memberId;
        this.lon = lon;
        this.lat = lat;
        this.cursorLocation = cursorLocation;
    }

    /**
     * 获取请求地址
     */
    public String getUrl() {
        String guid = UUID.randomUUID().toString().replaceAll("-", "").toUpperCase();
        StringBuilder sb = new StringBuilder();
        // This address starts from ServerConfig.nearbyBaseUrl rather than baseUrl, followed by the
        // shared service path and a fresh 32-character upper-case hex Unid.
        sb.append(ServerConfig.nearbyBaseUrl);
        sb.append(ServerConfig.servicePath);
        sb.append("PortCall?Unid=");
        sb.append(guid);
        sb.append("&Port=PeopleNearbyBrowseNew");
        return sb.toString();
    }

    /**
     * @return 生成请求的XML文本
     */
    public String toXml() {
        StringBuffer xml = new StringBuffer();
        xml.append("<?xml version=\"1.0\" encoding=\"utf-8\" ?>");
        xml.append("<PeopleNearbyBrowseNewOnPack>");
        xml.append("<MemberID>" + this.memberId + "</MemberID>");
        xml.append("<Lon>" + this.lon + "</Lon>");
        xml.append("<Lat>" + this.lat + "</Lat>");
        // The int cursor is appended as decimal text, so the no-argument constructor sends 0; lon
        // and lat go in unescaped, and a null becomes the text null.
        xml.append("<CursorLocation>" + this.cursorLocation + "</CursorLocation>");
        xml.append("</PeopleNearbyBrowseNewOnPack>");
        return xml.toString();
    }

    /**
     * @param xml 回复的XML文本
     */
    public static PeopleNearbyBrowseRequest parse(String xml) {
        PeopleNearbyBrowseRequest vo = null;
        NearbyPerson person = null;
        String level = "";
        List<NearbyPerson> peoples = null;
        try {
            XmlPullParser parser = Xml.newPullParser();
            InputStream in = new ByteArrayInputStream(xml.getBytes());
            parser.setInput(in, "utf-8");
            int event;
            event = parser.getEventType();
            while (event != XmlPullParser.END_DOCUMENT) {
                // The name is read before the switch for every event, so the END_TAG branch sees
                // the closing tag's name. For events without a name the value is null and matches
                // no branch.
                String name = parser.getName();
                switch (event) {
                    case XmlPullParser.START_DOCUMENT:
                        vo = new PeopleNearbyBrowseRequest();
                        break;
                    case XmlPullParser.START_TAG:
                        if ("ReturnFlag".equals(name)) {
                            vo.returnFlag = parser.nextText();
                        } else if ("ReturnText".equals(name)) {
                            vo.returnText = parser.nextText();
                        } else if ("CursorLocation".equals(name)) {
                            // The reply's cursor, converted by ConvertUtils.toInt, replaces the
                            // one given to the constructor.
                            vo.cursorLocation = ConvertUtils.toInt(parser.nextText());
                        } else if ("IsShowButton".equals(name)) {
                            vo.isShowButton = parser.nextText();
                        } else if ("Peoples".equals(name)) {
                            peoples = new ArrayList<>();
                        } else if ("People".equals(name)) {
                            person = new NearbyPerson();
                            // level marks that a People element is open, so MemberID is stored
                            // only inside one; a MemberID outside any People is read and
                            // discarded.
                            level = "People";
                        } else if ("Relation".equals(name)) {
                            // These person fields are set without the level check, so one of these
                            // tags before the first People leaves person null and the whole parse
                            // returns null. realName, coverImage2 and extraInfo have no branch and
                            // keep their empty-string defaults.
                            person.relation = parser.nextText();
                        } else if ("BlackListExists".equals(name)) {
                            person.blackListExists = parser.nextText();
                        } else if ("Distance".equals(name)) {
                            person.distance = parser.nextText();
                        } else if ("MemberID".equals(name)) {
                            String memberId = parser.nextText();
                            if ("People".equals(level)) {
                                person.memberId = memberId;
                            }
                        } else if ("Nickname".equals(name)) {
                            person.nickname = parser.nextText();
                        } else if ("Gender".equals(name)) {
                            person.gender = parser.nextText();
                        } else if ("Age".equals(name)) {
                            person.age = parser.nextText();
                        } else if ("IconImage".equals(name)) {
                            person.iconImage = parser.nextText();
                        } else if ("CoverImage1".equals(name)) {
                            person.coverImage1 = parser.nextText();
                        } else if ("RoleType".equals(name)) {
                            person.roleType = parser.nextText();
                        } else if ("RoleLevel".equals(name)) {
                            person.roleLevel = parser.nextText();
                        } else if ("IsVip".equals(name)) {
                            person.isVip = parser.nextText();
                        } else if ("IsSVip".equals(name)) {
                            // isSVip is the only int person field; its text goes through
                            // ConvertUtils.toInt.
                            person.isSVip = ConvertUtils.toInt(parser.nextText());
                        } else if ("LoginTime".equals(name)) {
                            person.loginTime = parser.nextText();
                        } else if ("Introduction".equals(name)) {
                            person.introduction = parser.nextText();
                        }
                        break;
                    case XmlPullParser.END_TAG:
                        if ("People".equals(name)) {
                            // Closing a People adds the person and then clears level and person,
                            // so a person tag between entries cannot change an entry already
                            // added.
                            peoples.add(person);
                            level = "";
                            person = null;
                        } else if ("Peoples".equals(name)) {
                            // people is set only at </Peoples>, so a reply without that element
                            // leaves it null rather than empty.
                            vo.people = peoples;
                        }
                        break;
                }
                event = parser.next();
            }
        } catch (Exception e) {
            // Any exception, including the null dereferences above, discards the partial result
            // and returns null.
            vo = null;
        }
        return vo;
    }

}
