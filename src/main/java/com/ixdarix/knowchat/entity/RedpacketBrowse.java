/*
 * Lists red packets for a member. The constructors set the member id and optionally the packet
 * type, toXml sends both inside RedpacketBrowseOnPack, and buildUrl addresses the RedpacketBrowse
 * port with a fresh Unid. parse rebuilds the reply into a new instance: each Redpacket element
 * becomes one Redpacket object, filled from its child tags and appended to redpackets when the
 * element closes. The return codes at the end are plain string constants.
 */
package com.ixdarix.knowchat.entity;

import android.util.Xml;

import com.ixdarix.knowchat.config.ServerConfig;

import java.io.ByteArrayInputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import org.xmlpull.v1.XmlPullParser;

public class RedpacketBrowse extends BaseResponse {

    /** 用户ID **/
    public String memberId;
    /** 红包类型 **/
    public String redpacketType;
    /** 红包列表 **/
    public List<Redpacket> redpackets = new ArrayList<Redpacket>();

    /**
     * Used by parse; memberId and redpacketType stay null on a parsed result.
     */
    private RedpacketBrowse(){
    }
    
    /**
     * @param memberId 用户ID
     */
    public RedpacketBrowse(String memberId) {
        // redpacketType stays null with this constructor, so toXml writes the text null inside
        // RedpacketType.
        this.memberId = memberId;
    }
    
    /**
     * @param memberId 用户ID
     * @param redpacketType 红包类型
     */
    public RedpacketBrowse(String memberId, String redpacketType) {
        this.memberId = memberId;
        this.redpacketType = redpacketType;
    }

    /** Url */
    public String buildUrl(){
        // Each call yields a new 32-character upper-case Unid from a hyphen-free UUID.
        String unid = UUID.randomUUID().toString().replaceAll("-", "").toUpperCase();
        return ServerConfig.serverHost + ServerConfig.serverPath + "PortCall?" + "Unid=" + unid + "&Port=" + "RedpacketBrowse";
    }
    
    public String toXml(){
        StringBuffer b = new StringBuffer();
        b.append("<?xml version=\"1.0\" encoding=\"utf-8\" ?>");
        b.append("<RedpacketBrowseOnPack>");
        b.append("<MemberID>" + memberId + "</MemberID>");
        b.append("<RedpacketType>" + redpacketType + "</RedpacketType>");
        b.append("</RedpacketBrowseOnPack>");
        return b.toString();
    }

    /**
     * Collects red packets in document order. A packet is added only when its closing Redpacket
     * tag is reached, so an unclosed last element makes the parser throw and returns null.
     */
    public static RedpacketBrowse parse(String xml){
        RedpacketBrowse rl = null;
        Redpacket redpacket = null;
        try {
            XmlPullParser parser = Xml.newPullParser();
            parser.setInput(new ByteArrayInputStream(xml.getBytes()), "utf-8");
            int type = parser.getEventType();
            while (type != XmlPullParser.END_DOCUMENT) {
                switch (type) {
                    case XmlPullParser.START_DOCUMENT:
                        rl = new RedpacketBrowse();
                        break;
                    case XmlPullParser.START_TAG:
                        String name = parser.getName();
                        if ("ReturnFlag".equals(name)) {
                            rl.returnFlag = parser.nextText();
                        } else if ("ReturnText".equals(name)) {
                            rl.returnText = parser.nextText();
                        } else if ("Redpackets".equals(name)) {
                            // A Redpackets tag replaces the list created by the field initialiser.
                            // Packets added before a second Redpackets tag are lost, and a reply
                            // without this tag still yields an empty list.
                            rl.redpackets = new ArrayList<Redpacket>();
                        } else if ("Redpacket".equals(name)) {
                            // Each Redpacket start tag begins a new object, and the child tags
                            // that follow fill it.
                            redpacket = new Redpacket();
                        } else if ("MemberID".equals(name)) {
                            // The member, name, image and amount tags write into the current
                            // redpacket, so one of them appearing before any Redpacket tag hits a
                            // null reference and the whole parse returns null.
                            redpacket.memberId = parser.nextText();
                        } else if ("NickName".equals(name)) {
                            redpacket.nickName = parser.nextText();
                        } else if ("IconImage1".equals(name)) {
                            // The avatar comes from the IconImage1 tag; other icon tags are
                            // ignored.
                            redpacket.iconImage = parser.nextText();
                        } else if ("RedpacketAmount".equals(name)) {
                            redpacket.amount = parser.nextText();
                        }
                        break;
                    case XmlPullParser.END_TAG:
                        // name is the variable declared in the START_TAG case; a switch body is
                        // one scope, so it is only reassigned here.
                        name = parser.getName();
                        if ("Redpacket".equals(name)) {
                            // The same object is added once per closing tag. A second close
                            // without a new start tag would add the previous packet again.
                            rl.redpackets.add(redpacket);
                        }
                        break;
                }
                type = parser.next();
            }
            
        } catch (Exception e) {
            // Any exception, including a null xml or a malformed reply, makes the method return
            // null.
            rl = null;
        }
        return rl;
    }
    
    /** 返回码 */
    public static final String CODE_1008 = "1008";
    public static final String CODE_1000 = "1000";
}
