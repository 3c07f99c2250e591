package com.ixdarix.knowchat.bean;

import java.io.Serializable;

/**
 * One member offered by the coupon pop-up.
 */
public class Members implements Serializable {

    private String memberID = "";
    private String coverImage = "";
    private boolean selected;

    public String getMemberID() {
        return memberID;
    }

    public String getCoverImage() {
        return coverImage;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
