/*
 * Turns an XML response to the personal-centre query into one flat object holding the member's
 * profile, role and VIP state, social and gift counts, and the enabled flags and prices for
 * messages, video and audio. The static parse method drives an XmlPullParser over the whole
 * document. It creates the object on the start-document event and, for each start tag whose name
 * it knows, copies that element's text into the matching field. Every value except isSVip is kept
 * as the raw string from the XML, so callers do any numeric conversion themselves. Unknown tags
 * are ignored, and any exception makes parse return null rather than a partly filled object.
 */
package com.ixdarix.knowchat.network.topack;

import android.util.Xml;

import com.ixdarix.knowchat.utils.NumberUtils;

import java.io.ByteArrayInputStream;

import org.xmlpull.v1.XmlPullParser;

/**
 * 功能：个人中心个人信息查询
 */

public class PersonalCentreInformationQueryToPack extends BasicToPack {

    /**
     * Each string field stays null when its tag is missing from the response, because parse only
     * assigns a field when it meets that tag; an empty element such as <Nickname/> gives an empty
     * string instead.
     */
    private String memberID;
    private String nickname;
    private String iconImage;
    private String roleType;
    private String roleLevel;
    private String titleLevel;
    private String certState;
    private String vipStatus;
    private String friendCount;
    private String newFriendCount;
    private String fansCount;
    private String newFansCount;
    private String attentionCount;
    private String visitorCount;
    private String newVisitorCount;
    private String receiveGiftCount;
    private String newReceiveGiftCount;
    private String messageEnabled;
    private String messagePrice;
    private String videoEnabled;
    private String videoPrice;
    private String audioEnabled;
    private String audioPrice;
    private String inviteNoread;
    /**
     * 分成比例
     */
    private String divideRatio;

    /**
     * The only field parse converts, through NumberUtils.toInt; it has no setter and stays 0 when
     * the IsSVip tag is absent.
     */
    private int isSVip;
    public int getIsSVip() {
        return isSVip;
    }

    public String getDivideRatio() {
        return divideRatio;
    }

    /**
     * The setters let callers build or adjust the object by hand; parse writes the fields directly
     * and never goes through them.
     */
    public void setDivideRatio(String divideRatio) {
        this.divideRatio = divideRatio;
    }

    public String getMemberID() {
        return memberID;
    }

    public void setMemberID(String memberID) {
        this.memberID = memberID;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getIconImage() {
        return iconImage;
    }

    public void setIconImage(String iconImage) {
        this.iconImage = iconImage;
    }

    public String getRoleType() {
        return roleType;
    }

    public void setRoleType(String roleType) {
        this.roleType = roleType;
    }

    public String getRoleLevel() {
        return roleLevel;
    }

    public void setRoleLevel(String roleLevel) {
        this.roleLevel = roleLevel;
    }

    public String getTitleLevel() {
        return titleLevel;
    }

    public void setTitleLevel(String titleLevel) {
        this.titleLevel = titleLevel;
    }

    public String getCertState() {
        return certState;
    }

    public void setCertState(String certState) {
        this.certState = certState;
    }

    public String getVipStatus() {
        return vipStatus;
    }

    public void setVipStatus(String vipStatus) {
        this.vipStatus = vipStatus;
    }

    public String getFriendCount() {
        return friendCount;
    }

    public void setFriendCount(String friendCount) {
        this.friendCount = friendCount;
    }

    public String getNewFriendCount() {
        return newFriendCount;
    }

    public void setNewFriendCount(String newFriendCount) {
        this.newFriendCount = newFriendCount;
    }

    public String getFansCount() {
        return fansCount;
    }

    public void setFansCount(String fansCount) {
        this.fansCount = fansCount;
    }

    public String getNewFansCount() {
        return newFansCount;
    }

    public void setNewFansCount(String newFansCount) {
        this.newFansCount = newFansCount;
    }

    public String getAttentionCount() {
        return attentionCount;
    }

    public void setAttentionCount(String attentionCount) {
        this.attentionCount = attentionCount;
    }

    public String getVisitorCount() {
        return visitorCount;
    }

    public void setVisitorCount(String visitorCount) {
        this.visitorCount = visitorCount;
    }

    public String getNewVisitorCount() {
        return newVisitorCount;
    }

    public void setNewVisitorCount(String newVisitorCount) {
        this.newVisitorCount = newVisitorCount;
    }

    public String getReceiveGiftCount() {
        return receiveGiftCount;
    }

    public void setReceiveGiftCount(String receiveGiftCount) {
        this.receiveGiftCount = receiveGiftCount;
    }

    public String getNewReceiveGiftCount() {
        return newReceiveGiftCount;
    }

    public void setNewReceiveGiftCount(String newReceiveGiftCount) {
        this.newReceiveGiftCount = newReceiveGiftCount;
    }

    public String getMessageEnabled() {
        return messageEnabled;
    }

    public void setMessageEnabled(String messageEnabled) {
        this.messageEnabled = messageEnabled;
    }

    public String getMessagePrice() {
        return messagePrice;
    }

    public void setMessagePrice(String messagePrice) {
        this.messagePrice = messagePrice;
    }

    public String getVideoEnabled() {
        return videoEnabled;
    }

    public void setVideoEnabled(String videoEnabled) {
        this.videoEnabled = videoEnabled;
    }

    public String getVideoPrice() {
        return videoPrice;
    }

    public void setVideoPrice(String videoPrice) {
        this.videoPrice = videoPrice;
    }

    public String getAudioEnabled() {
        return audioEnabled;
    }

    public void setAudioEnabled(String audioEnabled) {
        this.audioEnabled = audioEnabled;
    }

    public String getAudioPrice() {
        return audioPrice;
    }

    public void setAudioPrice(String audioPrice) {
        this.audioPrice = audioPrice;
    }

    public String getInviteNoread() {
        return inviteNoread;
    }

    public void setInviteNoread(String inviteNoread) {
        this.inviteNoread = inviteNoread;
    }

    /**
     * Returns the filled object, or null when content is null or not well-formed XML, or when an
     * element read with nextText holds child elements. Tags are matched by name only, at any
     * depth, so a repeated tag overwrites the earlier value.
     */
    public static PersonalCentreInformationQueryToPack parse(String content) {
        PersonalCentreInformationQueryToPack result = null;

        try {
            XmlPullParser parser = Xml.newPullParser();
            // A null content throws here inside the try, so the caller simply gets null back.
            parser.setInput(new ByteArrayInputStream(content.getBytes()), "utf-8");
            int eventType = parser.getEventType();
            PersonalCentreInformationQueryToPack pullData = null;

            // The loop ends only at END_DOCUMENT; a truncated document makes next() throw instead,
            // which lands in the catch.
            while (eventType != XmlPullParser.END_DOCUMENT) {
                switch (eventType) {
                    case XmlPullParser.START_DOCUMENT:
                        // A freshly set input always reports START_DOCUMENT first, so pullData
                        // exists before any START_TAG is handled.
                        pullData = new PersonalCentreInformationQueryToPack();
                        break;
                    case XmlPullParser.START_TAG:
                        String startTag = parser.getName();

                        // Names are compared exactly and case-sensitively, so for example
                        // VIPStatus with capital VIP is required and vipStatus would be skipped.
                        // ReturnFlag, ReturnText and DownloadUrl fill fields inherited from
                        // BasicToPack.
                        if ("ReturnFlag".equals(startTag)) {
                            // nextText returns the element's text and leaves the parser on the
                            // matching END_TAG, so the next() at the end of the loop moves past
                            // this element rather than reading its text a second time.
                            pullData.returnFlag = parser.nextText();
                        } else if ("ReturnText".equals(startTag)) {
                            pullData.returnText = parser.nextText();
                        } else if ("DownloadUrl".equals(startTag)) {
                            pullData.downloadUrl = parser.nextText();
                        } else if ("MemberID".equals(startTag)) {
                            pullData.memberID = parser.nextText();
                        } else if ("Nickname".equals(startTag)) {
                            pullData.nickname = parser.nextText();
                        } else if ("IconImage".equals(startTag)) {
                            pullData.iconImage = parser.nextText();
                        } else if ("RoleType".equals(startTag)) {
                            pullData.roleType = parser.nextText();
                        } else if ("RoleLevel".equals(startTag)) {
                            pullData.roleLevel = parser.nextText();
                        } else if ("TitleLevel".equals(startTag)) {
                            pullData.titleLevel = parser.nextText();
                        } else if ("CertState".equals(startTag)) {
                            pullData.certState = parser.nextText();
                        } else if ("VIPStatus".equals(startTag)) {
                            pullData.vipStatus = parser.nextText();
                        } else if ("IsSVip".equals(startTag)) {
                            // Example: <IsSVip>1</IsSVip> stores 1; NumberUtils.toInt decides what
                            // a blank or non-numeric value becomes.
                            pullData.isSVip = NumberUtils.toInt(parser.nextText());
                        } else if ("FriendCount".equals(startTag)) {
                            pullData.friendCount = parser.nextText();
                        } else if ("NewFriendCount".equals(startTag)) {
                            pullData.newFriendCount = parser.nextText();
                        } else if ("FansCount".equals(startTag)) {
                            pullData.fansCount = parser.nextText();
                        } else if ("NewFansCount".equals(startTag)) {
                            pullData.newFansCount = parser.nextText();
                        } else if ("AttentionCount".equals(startTag)) {
                            pullData.attentionCount = parser.nextText();
                        } else if ("VisitorCount".equals(startTag)) {
                            pullData.visitorCount = parser.nextText();
                        } else if ("NewVisitorCount".equals(startTag)) {
                            pullData.newVisitorCount = parser.nextText();
                        } else if ("ReceiveGiftCount".equals(startTag)) {
                            pullData.receiveGiftCount = parser.nextText();
                        } else if ("NewReceiveGiftCount".equals(startTag)) {
                            pullData.newReceiveGiftCount = parser.nextText();
                        } else if ("MessageEnabled".equals(startTag)) {
                            pullData.messageEnabled = parser.nextText();
                        } else if ("MessagePrice".equals(startTag)) {
                            pullData.messagePrice = parser.nextText();
                        } else if ("VideoEnabled".equals(startTag)) {
                            pullData.videoEnabled = parser.nextText();
                        } else if ("VideoPrice".equals(startTag)) {
                            pullData.videoPrice = parser.nextText();
                        } else if ("AudioEnabled".equals(startTag)) {
                            pullData.audioEnabled = parser.nextText();
                        } else if ("AudioPrice".equals(startTag)) {
                            pullData.audioPrice = parser.nextText();
                        } else if ("InviteNoread".equals(startTag)) {
                            pullData.inviteNoread = parser.nextText();
                        }else if ("DivideRatio".equals(startTag)) {
                            pullData.divideRatio = parser.nextText();
                        }
                        break;
                }
                // Advances one event; END_TAG and TEXT events have no case in the switch and pass
                // through untouched.
                eventType = parser.next();
            }
            // only a fully parsed document is returned
            result = pullData;
        } catch (Exception e) {
            // Errors are only printed to the stack trace, so callers must check for a null result.
            e.printStackTrace();
        }

        return result;
    }
}
