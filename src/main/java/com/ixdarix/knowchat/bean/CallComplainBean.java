package com.ixdarix.knowchat.bean;

import java.io.Serializable;

/**
 * What a call report needs: the call, its kind and parties, and the recording.
 */
public class CallComplainBean implements Serializable {

    private String callId = "";
    private String recordPath = "";
    private String bussId = "";
    private String dialerId = "";
    private String pickerId = "";
    private int callType;

    public String getCallId() {
        return callId;
    }

    public void setCallId(String callId) {
        this.callId = callId;
    }

    public String getRecordPath() {
        return recordPath;
    }

    public void setRecordPath(String recordPath) {
        this.recordPath = recordPath;
    }

    public String getBussId() {
        return bussId;
    }

    public void setBussId(String bussId) {
        this.bussId = bussId;
    }

    public String getDialerId() {
        return dialerId;
    }

    public void setDialerId(String dialerId) {
        this.dialerId = dialerId;
    }

    public String getPickerId() {
        return pickerId;
    }

    public void setPickerId(String pickerId) {
        this.pickerId = pickerId;
    }

    public int getCallType() {
        return callType;
    }

    public void setCallType(int callType) {
        this.callType = callType;
    }

    /**
     * A call report needs the call id and both parties.
     */
    public boolean checkArguments() {
        return callId != null && callId.length() > 0
                && dialerId != null && dialerId.length() > 0
                && pickerId != null && pickerId.length() > 0;
    }

}
