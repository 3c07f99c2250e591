package com.ixdarix.knowchat.network.topack;

import com.ixdarix.knowchat.ManagerHolder;

/**
 * Reply base of paged lists: where the next page starts and whether the list has ended (IsListEnd 1).
 */
public class BasicPageToPack extends BasicToPack {

    private String initTime = "";
    private int cursorLocation;
    private int isListEnd;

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

    public int getIsListEnd() {
        return isListEnd;
    }

    public void setIsListEnd(int isListEnd) {
        this.isListEnd = isListEnd;
    }

    /**
     * More pages exist until the server marks the list as ended.
     */
    public boolean canLoadMore() {
        return isListEnd != 1;
    }
}
