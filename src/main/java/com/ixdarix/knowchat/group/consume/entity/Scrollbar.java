package com.ixdarix.knowchat.group.consume.entity;

import java.io.Serializable;

/**
 * A tip shown while waiting for a match, at the given second (CallWaitForImagesBrowse reply).
 */
public class Scrollbar implements Serializable {

    private String scrollbarTimes = "";
    private String scrollbarContent = "";

    public String getScrollbarTimes() {
        return scrollbarTimes;
    }

    public String getScrollbarContent() {
        return scrollbarContent;
    }
}
