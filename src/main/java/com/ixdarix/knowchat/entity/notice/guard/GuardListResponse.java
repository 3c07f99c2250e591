/*
 * Builds a guard-list browse request and reads its XML reply. The caller creates an instance with
 * member, start time and cursor, then calls buildPortCallUrl and buildOnPackXml with the same
 * number from 1 to 5 to pick one of five browse ports. The XML is sent to that URL, and parse
 * turns the reply into a new instance holding status fields, tips, icon, paging values and a list
 * of GuardPerson entries.
 */
package com.ixdarix.knowchat.entity.notice.guard;

import android.util.Xml;

import com.ixdarix.knowchat.config.ServerConfig;
import com.ixdarix.knowchat.entity.BaseResponse;

import java.io.ByteArrayInputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import org.xmlpull.v1.XmlPullParser;

/**
 * <p/>
 * 我的守候列表请求实体
 */
public class GuardListResponse extends BaseResponse {
    public String memberId;
    public String initTime;
    /**
     * Stays null unless the reply contains a GuardPersons element, because parse assigns the list
     * only when that element closes.
     */
    public List<GuardPerson> guardPersons;
    public String cursorLocation;
    public String tipsText;
    public String guardIconImage;

    public GuardListResponse() {
    }

    public GuardListResponse(String memberId, String initTime, int cursorLocation) {
        this.memberId = memberId;
        this.initTime = initTime;
        this.cursorLocation = cursorLocation + "";
    }

    /**
     * Picks the port name from portType and makes a new Unid on each call: a random UUID with
     * hyphens removed and upper-cased, 32 hex characters. For example portType 2 gives serverHost
     * + apiPath + "PortCall?Unid=<32 hex>&Port=MaleGuardingBrowse". Any value outside 1 to 5
     * returns an empty string instead of a URL.
     */
    public String buildPortCallUrl(int portType) {
        String unid = UUID.randomUUID().toString().replaceAll("-", "").toUpperCase();
        String port = "";
        switch (portType) {
            case 1:
                port = "MaleWaitGuardBrowse";
                break;
            case 2:
                port = "MaleGuardingBrowse";
                break;
            case 3:
                port = "MaleLastestGuardBrowse";
                break;
            case 4:
                port = "FemaleWaitGuardBrowse";
                break;
            case 5:
                port = "FemaleLastestGuardBrowse";
                break;
            default:
                return "";
        }
        return ServerConfig.serverHost + ServerConfig.apiPath + "PortCall?Unid=" + unid + "&Port=" + port;
    }

    /**
     * The root element name is the port name from buildPortCallUrl plus "OnPack", so path must be
     * the same number used for the URL; the int cursor given to the constructor, such as 20,
     * appears here as the text 20.
     */
    public String buildOnPackXml(int path) {
        String root = "";
        switch (path) {
            case 1:
                root = "MaleWaitGuardBrowseOnPack";
                break;
            case 2:
                root = "MaleGuardingBrowseOnPack";
                break;
            case 3:
                root = "MaleLastestGuardBrowseOnPack";
                break;
            case 4:
                root = "FemaleWaitGuardBrowseOnPack";
                break;
            case 5:
                root = "FemaleLastestGuardBrowseOnPack";
                break;
        }
        return new StringBuffer()
                .append("<?xml version=\"1.0\" encoding=\"utf-8\" ?>")
                .append("<" + root + ">")
                .append("<MemberID>" + memberId + "</MemberID>")
                .append("<InitTime>" + initTime + "</InitTime>")
                .append("<CursorLocation>" + cursorLocation + "</CursorLocation>")
                .append("</" + root + ">")
                .toString();
    }

    /**
     * Walks the pull events once. The response object is created at START_DOCUMENT, so every later
     * branch writes into it; any exception returns null rather than a partly filled result.
     */
    public static GuardListResponse parse(String xmlString) {
        GuardListResponse response = null;
        try {
            XmlPullParser parser = Xml.newPullParser();
            parser.setInput(new ByteArrayInputStream(xmlString.getBytes()), "utf-8");
            int eventType = parser.getEventType();
            List<GuardPerson> guardPersons = null;
            GuardPerson person = null;
            while (eventType != XmlPullParser.END_DOCUMENT) {

                switch (eventType) {

                    case XmlPullParser.START_DOCUMENT: {
                        response = new GuardListResponse();
                    }
                    break;
                    case XmlPullParser.START_TAG: {
                        String name = parser.getName();
                        // Elements are matched by name wherever they occur in the tree; nextText
                        // consumes the text and the end tag, so no END_TAG event reaches the
                        // switch for these leaf elements.
                        if ("ReturnFlag".equals(name)) {
                            response.returnFlag = parser.nextText();
                        } else if ("ReturnText".equals(name)) {
                            response.returnText = parser.nextText();
                        } else if ("TipsText".equals(name)) {
                            response.tipsText = parser.nextText();
                        } else if ("GuardIconImage".equals(name)) {
                            response.guardIconImage = parser.nextText();
                        } else if ("InitTime".equals(name)) {
                            response.initTime = parser.nextText();
                        } else if ("CursorLocation".equals(name)) {
                            response.cursorLocation = parser.nextText();
                        } else if ("GuardPersons".equals(name)) {
                            // A new list replaces any earlier one, so if the reply held several
                            // GuardPersons elements only the last would end up in the response.
                            guardPersons = new ArrayList<>();
                        } else if ("GuardPerson".equals(name)) {
                            // Each GuardPerson start opens a new entry that the following leaf
                            // tags fill until its end tag adds it to the list.
                            person = new GuardPerson();
                        } else if ("MemberID".equals(name)) {
                            // A MemberID seen before any GuardPerson, such as a top-level one, is
                            // skipped: the break leaves the switch and parsing moves on to the
                            // next event.
                            if (person == null) {
                                break;
                            }
                            person.memberId = parser.nextText();
                        } else if ("Nickname".equals(name)) {
                            person.nickname = parser.nextText();
                        } else if ("IconImage".equals(name)) {
                            person.iconImage = parser.nextText();
                        } else if ("OnLineStatus".equals(name)) {
                            person.onLineStatus = parser.nextText();
                        } else if ("DescText".equals(name)) {
                            person.descText = parser.nextText();
                        }
                    }
                    break;
                    case XmlPullParser.END_TAG: {
                        String name = parser.getName();
                        // Adding needs an open GuardPersons list; a GuardPerson outside one throws
                        // here, and the whole parse then returns null.
                        if ("GuardPerson".equals(name)) {
                            guardPersons.add(person);
                        } else if ("GuardPersons".equals(name)) {
                            response.guardPersons = guardPersons;
                        }
                    }
                    break;
                }

                eventType = parser.next();
            }
        } catch (Exception e) {
            response = null;
        }
        return response;
    }
}
