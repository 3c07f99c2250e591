/*
 * Holds push connection settings on top of the BaseConfig fields: server host and path, user id,
 * device token, timeouts, retry limits, region, channel and on/off switches. Every accessor reads
 * or writes one field with no checks, so any value is accepted, including null or a negative
 * count.
 */
package com.igexin.push.core.model;

public class PushSettings extends BaseConfig {
    private String mainTitle;
    private int connectTimeout;
    private String serverPath;
    private String serverHost;
    private int reconnectCount;
    private String userId;
    private String deviceToken;
    private boolean reportEnabled;
    /**
     * Five switches start enabled: stat, poll, heartbeat, ack and secure. reportEnabled and
     * debugMode start disabled.
     */
    private boolean statEnabled = true;
    private boolean debugMode;
    private int retryCount;
    private boolean pollEnabled = true;
    private boolean heartbeatEnabled = true;
    private boolean ackEnabled = true;
    private boolean secureEnabled = true;
    /**
     * Region and channel start as the string "Default" rather than null, so their getters return
     * null only if a setter passes it.
     */
    private String region = "Default";
    private String channel = "Default";
    /**
     * maxRetry starts at 3 and retryCount at 0. They are separate fields, and nothing here
     * compares them or updates one from the other.
     */
    private int maxRetry = 3;

    /**
     * Zeroes connectTimeout and reconnectCount, which matches their int defaults. Neither field
     * has an accessor in this class.
     */
    public PushSettings() {
        this.connectTimeout = 0;
        this.reconnectCount = 0;
    }

    public String getRegion() {
        return this.region;
    }

    public String getDeviceToken() {
        return this.deviceToken;
    }

    public void setServerPath(String serverPath) {
        this.serverPath = serverPath;
    }

    public void setMainTitle(String mainTitle) {
        this.mainTitle = mainTitle;
    }

    public boolean isPollEnabled() {
        return this.pollEnabled;
    }

    public void setRegion(String region) {
        this.region = region;
    }

    public boolean isHeartbeatEnabled() {
        return this.heartbeatEnabled;
    }

    public String getChannel() {
        return this.channel;
    }

    public int getMaxRetry() {
        return this.maxRetry;
    }

    public int getRetryCount() {
        return this.retryCount;
    }

    public void setMaxRetry(int maxRetry) {
        this.maxRetry = maxRetry;
    }

    public void setChannel(String channel) {
        this.channel = channel;
    }

    public boolean isAckEnabled() {
        return this.ackEnabled;
    }

    public void setPollEnabled(boolean pollEnabled) {
        this.pollEnabled = pollEnabled;
    }

    public String getServerHost() {
        return this.serverHost;
    }

    /**
     * Stored as given. Nothing here caps retryCount at maxRetry.
     */
    public void setRetryCount(int retryCount) {
        this.retryCount = retryCount;
    }

    public void setReportEnabled(boolean reportEnabled) {
        this.reportEnabled = reportEnabled;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setHeartbeatEnabled(boolean heartbeatEnabled) {
        this.heartbeatEnabled = heartbeatEnabled;
    }

    public String getServerPath() {
        return this.serverPath;
    }

    public void setDeviceToken(String deviceToken) {
        this.deviceToken = deviceToken;
    }

    public void setAckEnabled(boolean ackEnabled) {
        this.ackEnabled = ackEnabled;
    }

    public boolean isReportEnabled() {
        return this.reportEnabled;
    }

    public String getMainTitle() {
        return this.mainTitle;
    }

    public String getUserId() {
        return this.userId;
    }

    public void setServerHost(String serverHost) {
        this.serverHost = serverHost;
    }

    public void setDebugMode(boolean debugMode) {
        this.debugMode = debugMode;
    }

    public boolean isDebugMode() {
        return this.debugMode;
    }
}
