/*
 * Lists a member's service abilities. toXml asks for one member under the
 * PersonServiceAbilityBrowse port, and parse rebuilds the answer as a ServiceAbility list plus the
 * reported total. Parsing opens the list on ServiceAbilitys and starts an item on each
 * ServiceAbility. It fills the item's ID and name from child tags, appends the item when it
 * closes, and attaches the list when the container closes.
 */
package com.ixdarix.knowchat.entity;

import android.util.Xml;

import java.io.ByteArrayInputStream;
import java.util.ArrayList;
import java.util.UUID;

import org.xmlpull.v1.XmlPullParser;

import com.ixdarix.knowchat.config.ServerConfig;

/**
 * 个人服务技能浏览
 */

public class ServiceAbilityBrowseRequest extends BaseResponse {

    public final String protocolCode = "17_116";

    public final String maleAuditingMarker = "#FAILURE#$Male_Auditing$";

    public final String femaleAuditingMarker = "#FAILURE#$FeMale_Auditing$";

    public String memberId;

    /**
     * Kept as the server's text and not derived from the list size, so the two values can differ.
     */
    public String serviceAbilitySum;

    /**
     * Null if the reply has no ServiceAbilitys element, and empty if that element has no items.
     */
    public ArrayList<ServiceAbility> serviceAbilities = null;

    /**
     * Private so outside code must give a memberId; parse uses it to create reply objects.
     */
    private ServiceAbilityBrowseRequest() {

    }

    public ServiceAbilityBrowseRequest(String memberId) {
        this();
        this.memberId = memberId;
    }

    public String buildUrl() {
        String id = UUID.randomUUID().toString();
        String unID = id.replaceAll("-", "").toUpperCase();
        String url = ServerConfig.serverHost + ServerConfig.serverPath + "PortCall" + "?Unid=" + unID + "&Port=" + "PersonServiceAbilityBrowse";
        return url;
    }

    public String toXml() {
        StringBuffer buffer = new StringBuffer();
        buffer.append("<?xml version=\"1.0\" encoding=\"utf-8\" ?>");
        buffer.append("<PersonServiceAbilityBrowseOnPack>");
        buffer.append("<MemberID>" + memberId + "</MemberID>");//会员ID
        buffer.append("</PersonServiceAbilityBrowseOnPack>");
        return buffer.toString();
    }

    /**
     * Returns null on a null string, on malformed XML, or on an item tag outside its container,
     * since each of these throws into the catch.
     */
    public static ServiceAbilityBrowseRequest parse(String string) {
        ServiceAbilityBrowseRequest request = null;

        ArrayList<ServiceAbility> abilities = null;

        ServiceAbility ability = null;

        try {
            XmlPullParser parser = Xml.newPullParser(); //由android.util.Xml创建一个XmlPullParser实例
            parser.setInput(new ByteArrayInputStream(string.getBytes()), "utf-8"); //设置输入流 并指明编码方式

            int eventType = parser.getEventType();

            while (eventType != XmlPullParser.END_DOCUMENT) {
                switch (eventType) {
                    case XmlPullParser.START_DOCUMENT:
                        request = new ServiceAbilityBrowseRequest();
                        break;

                    case XmlPullParser.START_TAG:
                        String name = parser.getName();
                        if ("ReturnFlag".equals(name)) {
                            request.returnFlag = parser.nextText();
                        } else if ("ReturnText".equals(name)) {
                            request.returnText = parser.nextText();
                        } else if ("MemberID".equals(name)) {
                            // The reply's MemberID replaces the null that the private constructor
                            // left.
                            request.memberId = parser.nextText();
                        } else if ("ServiceAbilitySum".equals(name)) {
                            request.serviceAbilitySum = parser.nextText();
                        } else if ("ServiceAbilitys".equals(name)) {
                            abilities = new ArrayList<>();
                        } else if ("ServiceAbility".equals(name)) {
                            ability = new ServiceAbility();
                        } else if ("ServiceAbilityID".equals(name)) {
                            // An ID or name tag outside a ServiceAbility finds ability null and
                            // throws, so parse returns null.
                            ability.serviceAbilityId = parser.nextText();
                        } else if ("ServiceAbilityName".equals(name)) {
                            ability.serviceAbilityName = parser.nextText();
                        }
                        break;

                    case XmlPullParser.END_TAG:
                        name = parser.getName();
                        // Appending on the end tag and then clearing ability adds each item once,
                        // even if its child tags repeat; a repeated child only overwrites the
                        // field.
                        if ("ServiceAbility".equals(name)) {
                            abilities.add(ability);
                            ability = null;
                        } else if ("ServiceAbilitys".equals(name)) {
                            // Example: two ServiceAbility items inside the container give a
                            // two-element list here, in document order.
                            request.serviceAbilities = abilities;
                        }
                        break;
                }

                eventType = parser.next();
            }
        } catch (Exception e) {
            // a failed parse yields no result
            request = null;
        }
        return request;
    }
}
