package com.ixdarix.knowchat.bean;

import java.io.Serializable;

/**
 * One voice clip of the shelf (SoundBrowse reply).
 */
public class SoundResourceBean implements Serializable {

    private String soundID = "";
    private String soundURL = "";
    private String soundMemberID = "";
    private String nickName = "";
    private String iconImage = "";
    private int appearanceGrade;

    public String getSoundID() {
        return soundID;
    }

    public String getSoundURL() {
        return soundURL;
    }

    public String getSoundMemberID() {
        return soundMemberID;
    }

    public String getNickName() {
        return nickName;
    }

    public String getIconImage() {
        return iconImage;
    }

    public int getAppearanceGrade() {
        return appearanceGrade;
    }
}
