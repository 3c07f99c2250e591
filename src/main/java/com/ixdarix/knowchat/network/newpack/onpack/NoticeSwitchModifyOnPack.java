/*
 * Request pack that changes one notice switch for a member. It carries the member ID, a switch
 * code and a switch state as strings, and getXml serializes them to JSON. The URL method targets
 * the NoticeSwitchModify port with a freshly generated Unid, and the request code is fixed.
 */
package com.ixdarix.knowchat.network.newpack.onpack;

import com.ixdarix.knowchat.ManagerHolder;
import com.ixdarix.knowchat.config.ServerConfig;
import com.ixdarix.knowchat.network.onpack.BasicOnPack;

import java.util.UUID;

/**
 * @Description: 通知开关修改 OnPack
 */
public class NoticeSwitchModifyOnPack extends BasicOnPack {

    private String memberID = "";
    /**
     * The code and state pass through unchanged; nothing in this class validates them or restricts
     * them to a set of values.
     */
    private String switchCode = "";
    private String switchState = "";

    /**
     * The argument order is memberID, switchCode, switchState. Because all three are Strings, a
     * swapped pair compiles without any error.
     */
    public NoticeSwitchModifyOnPack(String memberID, String switchCode, String switchState) {
        this.memberID = memberID;
        this.switchCode = switchCode;
        this.switchState = switchState;
    }

    public String getMemberID() {
        return memberID;
    }

    public void setMemberID(String memberID) {
        this.memberID = memberID;
    }

    public String getSwitchCode() {
        return switchCode;
    }

    public void setSwitchCode(String switchCode) {
        this.switchCode = switchCode;
    }

    public String getSwitchState() {
        return switchState;
    }

    public void setSwitchState(String switchState) {
        this.switchState = switchState;
    }

    @Override
    public String getXml() {
        return ManagerHolder.getInstance().getGson().toJson(this);
    }

    public String getNoticeSwitchModifyUrl(){
        UUID uuid = UUID.randomUUID();
        String unid = uuid.toString().replaceAll("-","").toUpperCase();
        return ServerConfig.serverAddress + ServerConfig.portPath + "PortCall?Unid=" + unid +
                "&Port=NoticeSwitchModify";
    }

    @Override
    public String getRequestCode() {
        return "28_126";
    }
}
