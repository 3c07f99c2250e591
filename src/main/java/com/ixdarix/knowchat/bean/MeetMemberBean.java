package com.ixdarix.knowchat.bean;

import java.io.Serializable;

/**
 * One member of the meet list (MeetMemberBrowse reply).
 */
public class MeetMemberBean implements Serializable {

    private String memberID = "";
    private String nickname = "";
    private String iconImage2 = "";
    private String gender = "";
    private String age = "";
    private String city = "";
    private String isVip = "";
    private String loginTime = "";

    public String getMemberID() {
        return memberID;
    }

    public String getNickname() {
        return nickname;
    }

    public String getIconImage2() {
        return iconImage2;
    }

    public String getGender() {
        return gender;
    }

    public String getAge() {
        return age;
    }

    public String getCity() {
        return city;
    }

    public String getIsVip() {
        return isVip;
    }

    public String getLoginTime() {
        return loginTime;
    }
}
