/*
 * Holds a message as four strings: app id, client id, task type and a text payload. These sit
 * alongside the id, key and package-name fields inherited from BaseData. It extends MessageBase,
 * not CodedData, so it carries no code; BinaryMessage has the same shape with a byte payload.
 */
package com.igexin.sdk.message;

public class StringMessage extends MessageBase {
    private String appId;
    private String clientId;
    private String taskType;
    private String payload;


    public StringMessage() {
    }

    /**
     * All four values are stored as passed, with no null or format checks.
     */
    public StringMessage(String appId, String clientId, String taskType, String payload) {
        this.appId = appId;
        this.clientId = clientId;
        this.taskType = taskType;
        this.payload = payload;
    }

    /**
     * Get payload.
     */
    public String getPayload() {
        return payload;
    }

    /**
     * Set payload.
     */
    public void setPayload(String payload) {
        this.payload = payload;
    }

    /**
     * Get client id.
     */
    public String getClientId() {
        return clientId;
    }

    /**
     * Set client id.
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
