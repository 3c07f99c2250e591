/*
 * Requests one member's basic profile and unpacks the answer. toXml sends only memberId under the
 * PersonQuery port, and parse fills a PersonInfo while walking the reply. Start tags copy their
 * text into PersonInfo fields or collect photo URLs. End tags decide when the collected pieces are
 * attached: the photo list when ShowClips closes, and the whole PersonInfo only when
 * PersonQueryToPack closes. The return flags are set on the outer object directly.
 */
package com.ixdarix.knowchat.entity;

import android.util.Xml;

import java.io.ByteArrayInputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import org.xmlpull.v1.XmlPullParser;

import com.ixdarix.knowchat.config.ServerConfig;

/**
 * 个人基本信息查询
 */
public class PersonQueryRequest extends BaseResponse {

    public final String protocolCode = "17_105";

    public String memberId = "";

    /**
     * Stays null unless the reply's PersonQueryToPack element closes during parse.
     */
    public PersonInfo personInfo = null;

    private PersonQueryRequest() {

    }

    public PersonQueryRequest(String memberId) {
        this();
        this.memberId = memberId;


    }

    /**
     * Uses the same Unid scheme as the other requests: a new 32-character upper-case UUID without
     * hyphens on each call.
     */
    public String buildUrl() {
        String id = UUID.randomUUID().toString();
        String unID = id.replaceAll("-", "").toUpperCase();
        String url = ServerConfig.serverHost + ServerConfig.serverPath + "PortCall" + "?Unid=" + unID + "&Port=" + "PersonQuery";
        return url;
    }

    public String toXml() {
        StringBuffer buffer = new StringBuffer();
        buffer.append("<?xml version=\"1.0\" encoding=\"utf-8\" ?>");
        buffer.append("<PersonQueryOnPack>");
        buffer.append("<MemberID>" + memberId + "</MemberID>");//会员ID
        buffer.append("</PersonQueryOnPack>");
        return buffer.toString();
    }

    /**
     * Returns null on any exception, such as one from a null string or malformed XML.
     */
    public static PersonQueryRequest parse(String string) {
        PersonQueryRequest person = null;
        // Collects the non-empty service ability names in the order their tags appear, for copying
        // into info.interests.
        List<String> list = new ArrayList<>();
        PersonInfo info = null;
        // Created when ShowClips starts and null until then, so a ShowClip met before it throws
        // and parse returns null.
        ArrayList<String> photoUrls = null;

        try {
            XmlPullParser parser = Xml.newPullParser(); //由android.util.Xml创建一个XmlPullParser实例
            parser.setInput(new ByteArrayInputStream(string.getBytes()), "utf-8"); //设置输入流 并指明编码方式

            int eventType = parser.getEventType();

            while (eventType != XmlPullParser.END_DOCUMENT) {
                switch (eventType) {
                    // The parser's first event is START_DOCUMENT, so both objects exist before any
                    // tag is handled.
                    case XmlPullParser.START_DOCUMENT:
                        person = new PersonQueryRequest();
                        info = new PersonInfo();
                        break;

                    case XmlPullParser.START_TAG:
                        String name = parser.getName();
                        if ("ReturnFlag".equals(name)) {
                            person.returnFlag = parser.nextText();
                        } else if ("ReturnText".equals(name)) {
                            person.returnText = parser.nextText();
                        } else if ("MemberID".equals(name)) {
                            info.personId = parser.nextText();
                        } else if ("IconImage3".equals(name)) {
                            info.company = parser.nextText();
                        } else if ("Nickname".equals(name)) {
                            info.occupation = parser.nextText();
                        } else if ("Gender".equals(name)) {
                            info.sex = parser.nextText();
                        } else if ("BirthDate".equals(name)) {
                            info.weight = parser.nextText();
                        } else if ("Job".equals(name)) {
                            info.introduction = parser.nextText();
                        } else if ("City".equals(name)) {
                            info.school = parser.nextText();
                        } else if ("ServiceAbilityName1".equals(name)) {
                            // Empty or missing text is skipped, so it neither overwrites the field
                            // nor joins the list.
                            String value = parser.nextText();
                            if (value != null && value.length() > 0) {
                                info.phone = value;
                                list.add(value);
                            }
                        } else if ("ServiceAbilityName2".equals(name)) {
                            String value = parser.nextText();
                            if (value != null && value.length() > 0) {
                                info.address = value;
                                list.add(value);
                            }
                        } else if ("ServiceAbilityName3".equals(name)) {
                            String value = parser.nextText();
                            if (value != null && value.length() > 0) {
                                info.emotionState = value;
                                list.add(value);
                            }
                        } else if ("ServiceAbilityName4".equals(name)) {
                            String value = parser.nextText();
                            if (value != null && value.length() > 0) {
                                info.verified = value;
                                list.add(value);
                            }
                        } else if ("ServiceAbilityName5".equals(name)) {
                            String value = parser.nextText();
                            if (value != null && value.length() > 0) {
                                info.vipLevel = value;
                                list.add(value);
                            }

                            // interests gets the collected names only when the ServiceAbilityName5
                            // tag is read; a reply without that tag leaves interests as PersonInfo
                            // created it. Example: if names 1, 2 and 4 are non-empty and name 5 is
                            // empty, interests receives those three names in that order.
                            info.interests.addAll(list);
                        } else if ("ShowClips".equals(name)) {
                            photoUrls = new ArrayList<>();
                        } else if ("ShowClip".equals(name)) {
                            // Each clip's text is appended in document order, and an empty element
                            // still adds an empty entry.
                            photoUrls.add(parser.nextText());
                        }
                        break;

                    case XmlPullParser.END_TAG:
                        name = parser.getName();
                        if ("ShowClips".equals(name)) {
                            // The list is attached when its container closes, and it replaces
                            // whatever PersonInfo held before.
                            info.photoUrls = photoUrls;
                        } else if ("PersonQueryToPack".equals(name)) {
                            // Without this closing tag the parsed object keeps personInfo null,
                            // even though the fields were read.
                            person.personInfo = info;
                        }
                        break;
                }

                eventType = parser.next();
            }
        } catch (Exception e) {
            // a failed parse yields no result
            person = null;
        }

        return person;
    }
}
