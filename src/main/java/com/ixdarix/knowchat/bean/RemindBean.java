package com.ixdarix.knowchat.bean;

import java.io.Serializable;

/**
 * One remind text of the call evaluation config.
 */
public class RemindBean implements Serializable {

    private String remindName = "";

    public String getRemindName() {
        return remindName;
    }

    public void setRemindName(String remindName) {
        this.remindName = remindName;
    }
}
