package com.ixdarix.knowchat.entity;

import java.io.Serializable;

/**
 * One member card of the hall and private-custom lists (MemberAlbumBrowse, MemberAlbumTop, LayerDetailDataBrowse).
 */
public class MemberAlbum implements Serializable {

    public String memberID = "";
    public String nickname = "";
    public String coverImage1 = "";
    public String coverStoryName = "";
    public String age = "";
    public String city = "";
    public String isSVip = "";
    public String hotValue = "";
    public String onlineStatus = "";
    public String pickerBeEvaluateMark = "";
    public String videoEnabled = "";
    public String audioEnabled = "";
    public String videoPrice = "";
    public String audioPrice = "";
    public String freePickTime = "";

    public String getMemberID() {
        return memberID;
    }

    public String getNickname() {
        return nickname;
    }

    public String getCoverImage1() {
        return coverImage1;
    }
}
