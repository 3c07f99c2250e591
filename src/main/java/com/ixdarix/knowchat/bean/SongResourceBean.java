package com.ixdarix.knowchat.bean;

import java.io.Serializable;

/**
 * One song to record over (SoundResourceBrowse/Search reply).
 */
public class SongResourceBean implements Serializable {

    private String resourceID = "";
    private String resourceName = "";
    private String resourceUser = "";
    private String resourceContent = "";

    public String getResourceID() {
        return resourceID;
    }

    public String getResourceName() {
        return resourceName;
    }

    public String getResourceUser() {
        return resourceUser;
    }

    public String getResourceContent() {
        return resourceContent;
    }
}
