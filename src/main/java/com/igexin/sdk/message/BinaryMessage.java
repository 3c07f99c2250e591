package com.igexin.sdk.message;

/**
 * Message carrying a raw byte payload along with app, client and task identifiers.
 */
public class BinaryMessage extends MessageBase {

    private String appId;
    private String clientId;
    private String taskType;
    private byte[] payload;

    public BinaryMessage() {
    }

    /**
     * The payload array is stored as given, not copied. Later changes by the caller, or by users
     * of getPayload(), show up in this message.
     */
    public BinaryMessage(String appId, String clientId, String taskType, byte[] payload) {
        this.appId = appId;
        this.clientId = clientId;
        this.taskType = taskType;
        this.payload = payload;
    }

    /**
     * Get payload info.
     */
    public byte[] getPayload() {
        return payload;
    }

    /**
     * Set payload to it.
     */
    public void setPayload(byte[] payload) {
        this.payload = payload;
    }

    /**
     * Get clientid.
     */
    public String getClientId() {
        return clientId;
    }

    /**
     * Set clientid.
     */
    public void setClientId(String clientId) {
        this.clientId = clientId;
    }

    /**
     * Get appid.
     */
    public String getAppId() {
        return appId;
    }

    /**
     * Set appid.
     */
    public void setAppId(String appId) {
        this.appId = appId;
    }

    /**
     * Get its type of task.
     */
    public String getTaskType() {
        return taskType;
    }

    /**
     * Set its type of task.
     */
    public void setTaskType(String taskType) {
        this.taskType = taskType;
    }

}
