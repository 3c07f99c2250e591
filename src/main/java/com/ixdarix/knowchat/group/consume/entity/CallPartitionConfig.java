package com.ixdarix.knowchat.group.consume.entity;

import java.io.Serializable;
import java.util.List;

/**
 * One match partition (CallPartitionGroupBrowse reply).
 */
public class CallPartitionConfig implements Serializable {

    private String unid = "";
    private String chatType = "";
    private String callAmount = "";
    private String userNumber = "";
    private String partiTitle = "";
    private String partiSlogan = "";
    private String backgroundImag = "";
    private List<String> userImages;

    public String getUnid() {
        return unid;
    }

    public String getChatType() {
        return chatType;
    }

    public String getCallAmount() {
        return callAmount;
    }

    public String getUserNumber() {
        return userNumber;
    }

    public String getPartiTitle() {
        return partiTitle;
    }

    public String getPartiSlogan() {
        return partiSlogan;
    }

    public String getBackgroundImag() {
        return backgroundImag;
    }

    public List<String> getUserImages() {
        return userImages;
    }
}
