package com.ixdarix.knowchat.activity.dynamic.entity;

import java.io.Serializable;

/**
 * One module (tab) of the home hall.
 */
public class MainConfigPack implements Serializable {

    private String mainID = "";
    private String moudleCode = "";
    private String moudleName = "";
    private String moudleType = "";
    private String jumpURL = "";
    private String moudleImage = "";

    public void setMainID(String mainID) {
        this.mainID = mainID;
    }

    public void setMoudleCode(String moudleCode) {
        this.moudleCode = moudleCode;
    }

    public void setMoudleName(String moudleName) {
        this.moudleName = moudleName;
    }

    public void setMoudleType(String moudleType) {
        this.moudleType = moudleType;
    }

    public void setJumpURL(String jumpURL) {
        this.jumpURL = jumpURL;
    }

    public void setMoudleImage(String moudleImage) {
        this.moudleImage = moudleImage;
    }
}
