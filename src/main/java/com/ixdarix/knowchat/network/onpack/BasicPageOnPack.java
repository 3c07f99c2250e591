package com.ixdarix.knowchat.network.onpack;

/**
 * Request base of paged lists: the page starts at cursorLocation of the list as of initTime.
 */
public abstract class BasicPageOnPack extends BasicOnPack {

    private String initTime = "";
    private int cursorLocation;
    private String memberID = "";

    public String getInitTime() {
        return initTime;
    }

    public void setInitTime(String initTime) {
        this.initTime = initTime;
    }

    public int getCursorLocation() {
        return cursorLocation;
    }

    public void setCursorLocation(int cursorLocation) {
        this.cursorLocation = cursorLocation;
    }

    public String getMemberID() {
        return memberID;
    }

    public void setMemberID(String memberID) {
        this.memberID = memberID;
    }
}
