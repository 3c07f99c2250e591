package com.ixdarix.knowchat.group.consume.entity;

import java.io.Serializable;

/**
 * One member image shown while waiting for a match (CallWaitForImagesBrowse reply).
 */
public class CallCoverImage implements Serializable {

    private String memberID = "";
    private String coverImage = "";
    private String isNoFollow = "";

    public String getMemberID() {
        return memberID;
    }

    public String getCoverImage() {
        return coverImage;
    }

    public String getIsNoFollow() {
        return isNoFollow;
    }
}
