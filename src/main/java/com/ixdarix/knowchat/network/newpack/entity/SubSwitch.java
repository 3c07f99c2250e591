package com.ixdarix.knowchat.network.newpack.entity;

import java.io.Serializable;

/**
 * One notification switch.
 */
public class SubSwitch implements Serializable {

    private String switchCode = "";
    private String switchName = "";
    private String switchState = "";

    public String getSwitchCode() {
        return switchCode;
    }

    public String getSwitchName() {
        return switchName;
    }

    public String getSwitchState() {
        return switchState;
    }
}
