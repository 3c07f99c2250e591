/*
 * Request pack that submits a call evaluation. The constructor takes all five values at once, and
 * setters can replace any of them later. getXml serializes the object to JSON, and the URL method
 * points at the CallEvaluateIncrease port with a newly generated Unid.
 */
package com.ixdarix.knowchat.network.newpack.onpack;

import com.ixdarix.knowchat.ManagerHolder;
import com.ixdarix.knowchat.config.ServerConfig;
import com.ixdarix.knowchat.network.onpack.BasicOnPack;

import java.util.UUID;

/**
 * @Description: 增加通话评价 OnPack
 */
public class CallEvaluateIncreaseOnPack extends BasicOnPack {

    private String entrance = "";
    private String callID = "";
    private String dialer = "";
    private String picker = "";
    /**
     * This is an int, so it serializes as a number while the other four serialize as strings. The
     * empty-string defaults above are always overwritten by the constructor.
     */
    private int  evaluateValue;

    public CallEvaluateIncreaseOnPack(String entrance, String callID, String dialer, String picker, int evaluateValue) {
        this.entrance = entrance;
        this.callID = callID;
        this.dialer = dialer;
        this.picker = picker;
        this.evaluateValue = evaluateValue;
    }

    public void setEntrance(String entrance) {
        this.entrance = entrance;
    }

    public void setCallID(String callID) {
        this.callID = callID;
    }

    public void setDialer(String dialer) {
        this.dialer = dialer;
    }

    public void setPicker(String picker) {
        this.picker = picker;
    }

    public void setEvaluateValue(int evaluateValue) {
        this.evaluateValue = evaluateValue;
    }

    @Override
    public String getXml() {
        return ManagerHolder.getInstance().getGson().toJson(this);
    }

    public String getCallEvaluateIncreaseUrl(){
        UUID uuid = UUID.randomUUID();
        // Each call yields a different Unid, so calling the URL method twice for one request
        // produces two distinct URLs.
        String unid = uuid.toString().replaceAll("-","").toUpperCase();
        return ServerConfig.serverAddress + ServerConfig.portPath + "PortCall?Unid=" + unid +
                "&Port=CallEvaluateIncrease";
    }

    @Override
    public String getRequestCode() {
        return "30_105";
    }
}
