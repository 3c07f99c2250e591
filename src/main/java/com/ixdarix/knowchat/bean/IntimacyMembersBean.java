package com.ixdarix.knowchat.bean;

import java.io.Serializable;

/**
 * One member of the intimacy list (IntimacyBrowse reply).
 */
public class IntimacyMembersBean implements Serializable {

    private String unid = "";
    private String beMemberID = "";
    private String nickname = "";
    private String iconImage2 = "";
    private String city = "";
    private String grade = "";
    private String isThereCoupon = "";

    public String getUnid() {
        return unid;
    }

    public String getBeMemberID() {
        return beMemberID;
    }

    public String getNickname() {
        return nickname;
    }

    public String getIconImage2() {
        return iconImage2;
    }

    public String getCity() {
        return city;
    }

    public String getGrade() {
        return grade;
    }

    public String getIsThereCoupon() {
        return isThereCoupon;
    }
}
