package com.ixdarix.knowchat.network.newpack.entity;

import java.io.Serializable;

/**
 * One goddess recommended to greet (SayHelloRecommendGoddessBrowse reply).
 */
public class SayHelloRecommend implements Serializable {

    private String memberID = "";
    private String nickName = "";
    private String iconImage = "";
    private String age = "";
    private String sayHelloText = "";
    /** Chosen in the greeting dialog; every recommendation starts chosen. */
    private boolean selected = true;

    public String getMemberID() {
        return memberID;
    }

    public String getNickName() {
        return nickName;
    }

    public String getIconImage() {
        return iconImage;
    }

    public String getAge() {
        return age;
    }

    public String getSayHelloText() {
        return sayHelloText;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
