package com.ixdarix.knowchat.bean;

import java.io.Serializable;
import java.util.List;

/**
 * One page of song search results; IsListEnd 1 ends the list.
 */
public class ResourceListBean implements Serializable {

    private List<SongResourceBean> resources;
    private int cursorLocation;
    private int isListEnd;

    public List<SongResourceBean> getResources() {
        return resources;
    }

    public void setResources(List<SongResourceBean> resources) {
        this.resources = resources;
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
}
