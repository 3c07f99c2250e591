/*
 * A changeable carrier of four call fields: call id, dialer id, picker id and media type, each
 * starting as an empty string. ListenerSlot stores one as its data. The setters store whatever
 * they are given without checks.
 */
package com.ixdarix.knowchat.event;

/**
 * The call an evaluation is asked for. Getters return non-null values until a setter stores null.
 */
public class NoticeBundle {
    private String callId = "";
    private String dialerId = "";
    private String pickerId = "";
    private String mediaType = "";

    public String getCallId() {
        return callId;
    }

    public void setCallId(String callId) {
        this.callId = callId;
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

    public String getMediaType() {
        return mediaType;
    }

    public void setMediaType(String mediaType) {
        this.mediaType = mediaType;
    }
}
