/*
 * Records a member's feeling about a sound, request code 29_101. getXml serialises memberID,
 * soundID and feelType to JSON through the shared Gson instance.
 */
package com.ixdarix.knowchat.network.onpack;

import com.ixdarix.knowchat.ManagerHolder;

/**
 * @description 唱感觉
 */
public class SoundFeelIncreaseOnPack extends BasicOnPack {
    private String memberID;
    private String soundID;
    private int    feelType;     //1-喜欢

    @Override
    public String getXml() {
        return ManagerHolder.getInstance().getGson().toJson(this);
    }

    @Override
    public String getRequestCode() {
        return "29_101";
    }

    public String getMemberID() {
        return memberID;
    }

    public void setMemberID(String memberID) {
        this.memberID = memberID;
    }

    public String getSoundID() {
        return soundID;
    }

    public void setSoundID(String soundID) {
        this.soundID = soundID;
    }

    public int getFeelType() {
        return feelType;
    }

    /**
     * True only when feelType is 1. An unset feelType is 0, so a new pack reports false until
     * setFeelType(1) is called.
     */
    public boolean isFeelLike(){
        return feelType == 1;
    }

    public void setFeelType(int feelType) {
        this.feelType = feelType;
    }
}
