package com.ixdarix.knowchat.network.newpack.entity;

import java.io.Serializable;
import java.util.List;

/**
 * One group of notification switches (BrowseNoticeSwitchs reply).
 */
public class SwitchGroup implements Serializable {

    private String titleName = "";
    private List<SubSwitch> subSwitchs;

    public String getTitleName() {
        return titleName;
    }

    public List<SubSwitch> getSubSwitchs() {
        return subSwitchs;
    }
}
