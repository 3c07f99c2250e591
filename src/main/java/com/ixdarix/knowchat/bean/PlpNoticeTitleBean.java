package com.ixdarix.knowchat.bean;

import java.io.Serializable;

/**
 * One tab title of the notice page.
 */
public class PlpNoticeTitleBean implements Serializable {

    private String titleName = "";
    private int titlePosition;
    private boolean selected;

    public String getTitleName() {
        return titleName;
    }

    public void setTitleName(String titleName) {
        this.titleName = titleName;
    }

    public void setTitlePosition(int titlePosition) {
        this.titlePosition = titlePosition;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
