/*
 * Sends a member's chosen service abilities as up to five fixed ID slots and reads back only the
 * success flags. toXml turns the first five list entries into ServiceAbilityID1 to
 * ServiceAbilityID5. parse builds a reply object that has no abilities list, so only instances
 * made with the public constructor carry a list to serialize.
 */
package com.ixdarix.knowchat.entity;

import android.util.Xml;

import java.io.ByteArrayInputStream;
import java.util.List;
import java.util.UUID;

import org.xmlpull.v1.XmlPullParser;

import com.ixdarix.knowchat.config.ServerConfig;

/**
 * 个人服务技能修改
 */
public class ServiceAbilityModifyRequest extends BaseResponse {

    public final String protocolCode = "17_106";

    public String memberId = "";

    /**
     * Holds the caller's list reference; toXml reads it at call time, so later changes to the list
     * show up in the body.
     */
    private List<ServiceAbility> serviceAbilities = null;

    private ServiceAbilityModifyRequest() {

    }

    public ServiceAbilityModifyRequest(String memberId, List<ServiceAbility> serviceAbilities) {
        this();
        this.memberId = memberId;
        this.serviceAbilities = serviceAbilities;

    }

    /**
     * Uses the same random Unid on each call as the sibling requests, so retries get distinct
     * URLs.
     */
    public String buildUrl() {
        String id = UUID.randomUUID().toString();
        String unID = id.replaceAll("-", "").toUpperCase();
        String url = ServerConfig.serverHost + ServerConfig.serverPath + "PortCall" + "?Unid=" + unID + "&Port=" + "PersonServiceAbilityModify";
        return url;
    }

    public String toXml() {
        // Requires a non-null list; instances from parse have none, because the private
        // constructor leaves the field null.
        int size = serviceAbilities.size();

        StringBuffer buffer = new StringBuffer();
        buffer.append("<?xml version=\"1.0\" encoding=\"utf-8\" ?>");
        buffer.append("<PersonServiceAbilityModifyOnPack>");
        buffer.append("<MemberID>" + memberId + "</MemberID>");//会员ID
        // Each slot is filled only when the list reaches that index and is empty otherwise. For
        // example, a list of two gives IDs in slots 1 and 2 and empty slots 3 to 5. Entries beyond
        // the fifth are not sent.
        buffer.append("<ServiceAbilityID1>" + (size > 0 ? serviceAbilities.get(0).serviceAbilityId : "") + "</ServiceAbilityID1>");//服务技能1：ID
        buffer.append("<ServiceAbilityID2>" + (size > 1 ? serviceAbilities.get(1).serviceAbilityId : "") + "</ServiceAbilityID2>");//服务技能2：ID
        buffer.append("<ServiceAbilityID3>" + (size > 2 ? serviceAbilities.get(2).serviceAbilityId : "") + "</ServiceAbilityID3>");//服务技能3：ID
        buffer.append("<ServiceAbilityID4>" + (size > 3 ? serviceAbilities.get(3).serviceAbilityId : "") + "</ServiceAbilityID4>");//服务技能4：ID
        buffer.append("<ServiceAbilityID5>" + (size > 4 ? serviceAbilities.get(4).serviceAbilityId : "") + "</ServiceAbilityID5>");//服务技能5：ID
        buffer.append("</PersonServiceAbilityModifyOnPack>");
        return buffer.toString();
    }

    /**
     * Reads only ReturnFlag and ReturnText; any exception, such as one from a null string, gives
     * null.
     */
    public static ServiceAbilityModifyRequest parse(String string) {
        ServiceAbilityModifyRequest person = null;

        try {
            XmlPullParser parser = Xml.newPullParser(); //由android.util.Xml创建一个XmlPullParser实例
            parser.setInput(new ByteArrayInputStream(string.getBytes()), "utf-8"); //设置输入流 并指明编码方式

            int eventType = parser.getEventType();

            while (eventType != XmlPullParser.END_DOCUMENT) {
                switch (eventType) {
                    case XmlPullParser.START_DOCUMENT:
                        person = new ServiceAbilityModifyRequest();
                        break;

                    case XmlPullParser.START_TAG:
                        String name = parser.getName();
                        if ("ReturnFlag".equals(name)) {
                            person.returnFlag = parser.nextText();
                        } else if ("ReturnText".equals(name)) {
                            person.returnText = parser.nextText();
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
