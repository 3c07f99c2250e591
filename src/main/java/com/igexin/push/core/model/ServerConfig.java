/*
 * Collects settings for a push session: ids, host, timing values, flags, extras, a raw payload and
 * a list of BaseConfig entries. parseJson fills the id and service fields from a JSON message.
 * findConfigItem searches the list passed to setConfigItems. The other members are plain
 * single-field accessors, and numeric fields start at 0 and boolean ones at false.
 */
package com.igexin.push.core.model;

import android.text.TextUtils;

import com.igexin.push.core.PushConstants;

import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class ServerConfig {
    private List<BaseConfig> configItems;
    private String appId;
    private String serviceName;
    private String host;
    private int retryDelay;
    private String deviceId;
    private boolean secure = false;
    private boolean autoRetry = false;
    private String sessionId;
    private String appKey;
    private String taskId;
    private int heartbeatInterval = 0;
    private int pollInterval = 0;
    private int timeout = 0;
    private boolean cdnType = false;
    private Map<String, String> extras;
    private byte[] payload;

    public Map<String, String> getExtras() {
        return this.extras;
    }

    public String getDeviceId() {
        return this.deviceId;
    }

    public void setServiceName(String serviceName) {
        this.serviceName = serviceName;
    }

    /**
     * Scans configItems in list order and returns the first entry whose getName equals name, so
     * duplicates resolve to the earliest entry and a miss returns null. setConfigItems must run
     * first, because a null list throws NullPointerException, as does an entry whose getName is
     * null.
     */
    public BaseConfig findConfigItem(String name) {
        for (BaseConfig baseConfig : getConfigItems()) {
            if (baseConfig.getName().equals(name)) {
                return baseConfig;
            }
        }
        return null;
    }

    public byte[] getPayload() {
        return this.payload;
    }

    public boolean isAutoRetry() {
        return this.autoRetry;
    }

    public String getSessionId() {
        return this.sessionId;
    }

    public int getHeartbeatInterval() {
        return this.heartbeatInterval;
    }

    public String getHost() {
        return this.host;
    }

    public void setRetryDelay(int retryDelay) {
        this.retryDelay = retryDelay;
    }

    public void setHost(String host) {
        this.host = host;
    }

    public void setConfigItems(List<BaseConfig> configItems) {
        this.configItems = configItems;
    }

    public void setExtras(Map<String, String> extras) {
        this.extras = extras;
    }

    /**
     * Reads id, appid, messageid and taskid with getString, which throws JSONException when a key
     * is absent. Because every read comes before any setter, a message missing one of these keys
     * changes nothing and the exception reaches the caller. appkey is optional and is null when
     * absent.
     */
    public void parseJson(JSONObject jsonObject) throws JSONException {
        String id = jsonObject.getString("id");
        String appIdValue = jsonObject.getString("appid");
        String messageId = jsonObject.getString("messageid");
        String taskIdValue = jsonObject.getString("taskid");
        String appKeyValue = jsonObject.has("appkey") ? jsonObject.getString("appkey") : null;
        // Only messages addressed to this application are applied
        if (appIdValue != null && id != null && messageId != null && taskIdValue != null && appIdValue.equals(PushConstants.APP_ID)) {
            // Fields are filled crosswise: messageid goes to appKey, taskid to deviceId and id to
            // taskId, while appid keeps its own name.
            setAppId(appIdValue);
            setAppKey(messageId);
            setDeviceId(taskIdValue);
            setTaskId(id);
            // TextUtils.isEmpty treats a missing (null) appkey and an empty one alike and falls
            // back to PushConstants.DEFAULT_SERVICE_NAME. For example, {"appkey":""} gives the
            // default, while {"appkey":"svc"} gives "svc".
            setServiceName(TextUtils.isEmpty(appKeyValue) ? PushConstants.DEFAULT_SERVICE_NAME : appKeyValue);
            // Every accepted message resets retryDelay to 1, whatever value was set before.
            setRetryDelay(1);
            // cdnType changes only when the key is present; otherwise the previous value is kept,
            // which is false on a new object. getBoolean throws JSONException for a value that is
            // neither a boolean nor a "true"/"false" string, and by then the other fields are
            // already set.
            if (jsonObject.has("cdnType")) {
                setCdnType(jsonObject.getBoolean("cdnType"));
            }
        }
    }

    public void setCdnType(boolean cdnType) {
        this.cdnType = cdnType;
    }

    public void setPayload(byte[] payload) {
        this.payload = payload;
    }

    public String getServiceName() {
        return this.serviceName;
    }

    public String getTaskId() {
        return this.taskId;
    }

    public void setPollInterval(int pollInterval) {
        this.pollInterval = pollInterval;
    }

    public void setTaskId(String taskId) {
        this.taskId = taskId;
    }

    public void setAutoRetry(boolean autoRetry) {
        this.autoRetry = autoRetry;
    }

    public int getTimeout() {
        return this.timeout;
    }

    public String getAppId() {
        return this.appId;
    }

    public void setTimeout(int timeout) {
        this.timeout = timeout;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public void setSecure(boolean secure) {
        this.secure = secure;
    }

    public String getAppKey() {
        return this.appKey;
    }

    public void setHeartbeatInterval(int heartbeatInterval) {
        this.heartbeatInterval = heartbeatInterval;
    }

    public void setAppKey(String appKey) {
        this.appKey = appKey;
    }

    public boolean isCdnType() {
        return this.cdnType;
    }

    public List<BaseConfig> getConfigItems() {
        return this.configItems;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public boolean isSecure() {
        return this.secure;
    }

    public int getRetryDelay() {
        return this.retryDelay;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    public int getPollInterval() {
        return this.pollInterval;
    }
}
