/*
 * Event record that can be written to and read back from a JSON string. Constructors set default
 * type and time first and then apply every argument through the setters. toJson always writes
 * type, event id, package and time, but writes global id, task id and property only when they are
 * non-empty. parse reverses this and fills in defaults for missing keys, so a round trip can turn
 * a missing optional field into an empty string.
 */
package com.heytap.msp.push.model;

import android.text.TextUtils;

import com.heytap.mcssdk.utils.LogUtil;

import org.json.JSONObject;

public class EventMessage {
    private static final String KEY_APP_PACKAGE = "appPackage";
    private static final String KEY_EVENT_ID = "eventID";
    private static final String KEY_EVENT_TIME = "eventTime";
    private static final String KEY_GLOBAL_ID = "globalID";
    private static final String KEY_MESSAGE_TYPE = "messageType";
    private static final String KEY_PROPERTY = "property";
    private static final String KEY_TASK_ID = "taskID";
    private String appPackage;
    private String eventId;
    private long eventTime;
    private String globalId;
    private int messageType;
    private String property;
    private String taskId;

    public EventMessage() {
        // Default type code shared with the shorter constructors; the creation time defaults to
        // now.
        this.messageType = 4096;
        this.eventTime = System.currentTimeMillis();
    }

    public EventMessage(String appPackage, String eventId) {
        this(4096, appPackage, null, null, eventId, "");
    }

    public EventMessage(String appPackage, String eventId, String property) {
        this(4096, appPackage, null, null, eventId, property);
    }

    public EventMessage(int messageType, String appPackage, String eventId, String property) {
        this(messageType, appPackage, null, null, eventId, property);
    }

    /**
     * The defaults are set first and then overwritten by the setters, so a caller-supplied
     * messageType always replaces 4096.
     */
    public EventMessage(int messageType, String appPackage, String globalId, String taskId, String eventId, String property) {
        this.messageType = 4096;
        this.eventTime = System.currentTimeMillis();
        setMessageType(messageType);
        setAppPackage(appPackage);
        setGlobalId(globalId);
        setTaskId(taskId);
        setEventId(eventId);
        setProperty(property);
    }

    public void setMessageType(int type) {
        this.messageType = type;
    }

    public void setAppPackage(String packageName) {
        this.appPackage = packageName;
    }

    public void setGlobalId(String globalId) {
        this.globalId = globalId;
    }

    public void setTaskId(String taskId) {
        this.taskId = taskId;
    }

    public void setEventId(String eventId) {
        this.eventId = eventId;
    }

    public void setProperty(String property) {
        this.property = property;
    }

    public int getMessageType() {
        return this.messageType;
    }

    public String getAppPackage() {
        return this.appPackage;
    }

    public String getEventId() {
        return this.eventId;
    }

    public String getGlobalId() {
        return this.globalId;
    }

    public String getTaskId() {
        return this.taskId;
    }

    public String getProperty() {
        return this.property;
    }

    /**
     * Stores the number as its decimal text, for example 42 becomes "42".
     */
    public void setTaskIdFromInt(int taskId) {
        this.taskId = taskId + "";
    }

    public void setEventTime(long time) {
        this.eventTime = time;
    }

    public long getEventTime() {
        return this.eventTime;
    }

    /**
     * putOpt skips null values, so a null eventId or appPackage is left out. If an exception
     * occurs it is logged, and the JSON built up to that point is still returned.
     */
    public String toJson() {
        JSONObject object = new JSONObject();
        try {
            object.putOpt(KEY_MESSAGE_TYPE, Integer.valueOf(this.messageType));
            object.putOpt(KEY_EVENT_ID, this.eventId);
            object.putOpt(KEY_APP_PACKAGE, this.appPackage);
            object.putOpt(KEY_EVENT_TIME, Long.valueOf(this.eventTime));
            // TextUtils.isEmpty treats null and "" alike, so neither kind of empty value produces
            // a key.
            if (!TextUtils.isEmpty(this.globalId)) {
                object.putOpt(KEY_GLOBAL_ID, this.globalId);
            }
            if (!TextUtils.isEmpty(this.taskId)) {
                object.putOpt(KEY_TASK_ID, this.taskId);
            }
            if (!TextUtils.isEmpty(this.property)) {
                object.putOpt(KEY_PROPERTY, this.property);
            }
        } catch (Exception exception) {
            LogUtil.e(exception.getLocalizedMessage());
        }
        return object.toString();
    }

    /**
     * Returns null when the text is not valid JSON; any other well-formed object yields an event,
     * even when keys are missing.
     */
    public static EventMessage parse(String eventMsgJson) {
        EventMessage event = new EventMessage();
        try {
            JSONObject object = new JSONObject(eventMsgJson);
            // A missing type becomes 0, not the constructor default of 4096.
            event.setMessageType(object.optInt(KEY_MESSAGE_TYPE, 0));
            // optString without a fallback yields "" for a missing key, so these two fields are
            // never null after parsing.
            event.setAppPackage(object.optString(KEY_APP_PACKAGE));
            event.setEventId(object.optString(KEY_EVENT_ID));
            event.setGlobalId(object.optString(KEY_GLOBAL_ID, ""));
            event.setTaskId(object.optString(KEY_TASK_ID, ""));
            event.setProperty(object.optString(KEY_PROPERTY, ""));
            // A missing time becomes the parse time, not the time of the original event.
            event.setEventTime(object.optLong(KEY_EVENT_TIME, System.currentTimeMillis()));
            return event;
        } catch (Exception exception) {
            LogUtil.e(exception.getLocalizedMessage());
            return null;
        }
    }
}
