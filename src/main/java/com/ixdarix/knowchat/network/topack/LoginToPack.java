package com.ixdarix.knowchat.network.topack;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

import java.io.IOException;

/**
 * The login reply that every login port returns (PhoneLogin, PhoneLoginVest, AuthorizeUserLoginNew):
 * the member's session (PortPassword is the AES key of later requests, NimTokenID the IM token),
 * the long-connection address and the profile that WelcomeLoginRouter stores.
 */
public class LoginToPack extends BasicToPack {

    protected String memberID = "";
    protected String portPassword = "";
    protected String nimTokenID = "";
    protected String nodeUnid = "";
    protected String udpHostV4 = "";
    protected String udpPort = "";
    protected String fixedUDPHostV4 = "";
    protected String isWhiteList = "";
    protected String city = "";
    protected String gender = "";
    protected String iconImage3 = "";
    protected String nickname = "";
    protected String birthDate = "";
    protected String isVisible = "";
    protected String onlineInterval = "";
    protected String honorIsAnswer = "";
    protected String showVideoFlag = "";
    protected String moduleShowInfo = "";
    protected String couponSwitch = "";
    protected String phoneNumber = "";
    protected String perfectInfoFlag = "";

    /**
     * Reads one element of the common login fields under the reply root. Returns false for an
     * element that is not one of them, so the subclass can read its own.
     */
    protected boolean readField(String tagName, XmlPullParser parser) throws XmlPullParserException, IOException {
        if ("MemberID".equals(tagName)) {
            memberID = parser.nextText();
        } else if ("PortPassword".equals(tagName)) {
            portPassword = parser.nextText();
        } else if ("NimTokenID".equals(tagName)) {
            nimTokenID = parser.nextText();
        } else if ("NodeUnid".equals(tagName)) {
            nodeUnid = parser.nextText();
        } else if ("UdpHostV4".equals(tagName)) {
            udpHostV4 = parser.nextText();
        } else if ("UdpPort".equals(tagName)) {
            udpPort = parser.nextText();
        } else if ("FixedUDPHostV4".equals(tagName)) {
            fixedUDPHostV4 = parser.nextText();
        } else if ("IsWhiteList".equals(tagName)) {
            isWhiteList = parser.nextText();
        } else if ("City".equals(tagName)) {
            city = parser.nextText();
        } else if ("Gender".equals(tagName)) {
            gender = parser.nextText();
        } else if ("IconImage3".equals(tagName)) {
            iconImage3 = parser.nextText();
        } else if ("Nickname".equals(tagName)) {
            nickname = parser.nextText();
        } else if ("BirthDate".equals(tagName)) {
            birthDate = parser.nextText();
        } else if ("IsVisible".equals(tagName)) {
            isVisible = parser.nextText();
        } else if ("OnlineInterval".equals(tagName)) {
            onlineInterval = parser.nextText();
        } else if ("HonorIsAnswer".equals(tagName)) {
            honorIsAnswer = parser.nextText();
        } else if ("ShowVideoFlag".equals(tagName)) {
            showVideoFlag = parser.nextText();
        } else if ("ModuleShowInfo".equals(tagName)) {
            moduleShowInfo = parser.nextText();
        } else if ("CouponSwitch".equals(tagName)) {
            couponSwitch = parser.nextText();
        } else if ("PhoneNumber".equals(tagName)) {
            phoneNumber = parser.nextText();
        } else if ("PerfectInfoFlag".equals(tagName)) {
            perfectInfoFlag = parser.nextText();
        } else {
            return false;
        }
        return true;
    }

    public String getMemberID() {
        return memberID;
    }

    public String getPortPassword() {
        return portPassword;
    }

    public String getNimTokenID() {
        return nimTokenID;
    }

    public String getNodeUnid() {
        return nodeUnid;
    }

    public String getUdpHostV4() {
        return udpHostV4;
    }

    public String getUdpPort() {
        return udpPort;
    }

    public String getFixedUDPHostV4() {
        return fixedUDPHostV4;
    }

    public String getIsWhiteList() {
        return isWhiteList;
    }

    public String getCity() {
        return city;
    }

    public String getGender() {
        return gender;
    }

    public String getIconImage3() {
        return iconImage3;
    }

    public String getNickname() {
        return nickname;
    }

    public String getBirthDate() {
        return birthDate;
    }

    public String getIsVisible() {
        return isVisible;
    }

    public String getOnlineInterval() {
        return onlineInterval;
    }

    public String getHonorIsAnswer() {
        return honorIsAnswer;
    }

    public String getShowVideoFlag() {
        return showVideoFlag;
    }

    public String getModuleShowInfo() {
        return moduleShowInfo;
    }

    public String getCouponSwitch() {
        return couponSwitch;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public String getPerfectInfoFlag() {
        return perfectInfoFlag;
    }
}
