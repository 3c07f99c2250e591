package com.ixdarix.knowchat.bean;

import java.io.Serializable;

/**
 * One recommended member (ProvideRecommendUserBrowse reply).
 */
public class RecommendMemberBean implements Serializable {

    private String memberID = "";
    private String coverImage1 = "";
    private String coverStoryName = "";
    private String city = "";
    private String videoPrice = "";
    private String audioPrice = "";
    private String videoEnabled = "";
    private String audioEnabled = "";

    public String getMemberID() {
        return memberID;
    }

    public String getCoverImage1() {
        return coverImage1;
    }

    public String getCoverStoryName() {
        return coverStoryName;
    }

    public String getCity() {
        return city;
    }

    public String getVideoPrice() {
        return videoPrice;
    }

    public String getAudioPrice() {
        return audioPrice;
    }

    public String getVideoEnabled() {
        return videoEnabled;
    }

    public String getAudioEnabled() {
        return audioEnabled;
    }
}
