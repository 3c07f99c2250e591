/*
 * Publishes a sound with request code 29_103. Callers set the member ID, resource ID and sound
 * URL, and getXml turns them into JSON with the shared Gson instance, not XML.
 */
package com.ixdarix.knowchat.network.onpack;

import com.ixdarix.knowchat.ManagerHolder;

/**
 * @description 声音发布
 */
public class SoundIncreaseOnPack extends BasicOnPack {

    /**
     * These fields have no defaults, so any the caller skips are still null when the pack is
     * serialised.
     */
    private String memberID;
    private String resourceID;
    private String soundURL;

    @Override
    public String getXml() {
        return ManagerHolder.getInstance().getGson().toJson(this);
    }

    @Override
    public String getRequestCode() {
        return "29_103";
    }

    public String getMemberID() {
        return memberID;
    }

    public void setMemberID(String memberID) {
        this.memberID = memberID;
    }

    public String getResourceID() {
        return resourceID;
    }

    public void setResourceID(String resourceID) {
        this.resourceID = resourceID;
    }

    public String getSoundURL() {
        return soundURL;
    }

    public void setSoundURL(String soundURL) {
        this.soundURL = soundURL;
    }
}
