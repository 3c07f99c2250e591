/*
 * Pairs a long timestamp and three strings (app id, client id and task type) with the integer code
 * inherited from CodedData and BaseData's fields. Each field is read and replaced independently
 * through its accessor, and nothing ties the timestamp to the other values.
 */
package com.igexin.sdk.message;

public class TimedMessage extends CodedData {

    private long timestamp;
    private String appId;
    private String clientId;
    private String taskType;

    public TimedMessage() {
    }

    /**
     * The code is handed to CodedData's constructor first, as Java requires, and the rest are
     * stored unchecked.
     */
    public TimedMessage(String appId, String clientId, String taskType, long timestamp, int code) {
        super(code);
        this.appId = appId;
        this.clientId = clientId;
        this.taskType = taskType;
        this.timestamp = timestamp;
    }

    /**
     * Get timestamp.
     */
    public long getTimestamp() {
        return timestamp;
    }

    /**
     * Set timestamp.
     */
    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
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
