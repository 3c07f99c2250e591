package com.ixdarix.knowchat.bean;

import java.io.Serializable;

/**
 * A mood story: its code, name and flag (type).
 */
public class EmotionStoryBean implements Serializable {

    private String storyCode = "";
    private String storyName = "";
    private String storyFlag = "";

    public String getStoryCode() {
        return storyCode;
    }

    public void setStoryCode(String storyCode) {
        this.storyCode = storyCode;
    }

    public String getStoryName() {
        return storyName;
    }

    public void setStoryName(String storyName) {
        this.storyName = storyName;
    }

    public String getStoryFlag() {
        return storyFlag;
    }

    public void setStoryFlag(String storyFlag) {
        this.storyFlag = storyFlag;
    }
}
