package com.igexin.push.core.model;

/**
 * Stores one event's message, priority, time and level exactly as callers set them.
 */
public class EventRecord {
    private String message;
    private int priority;
    /**
     * eventTime and level can be set here, but this class offers getters only for message and
     * priority.
     */
    private long eventTime;
    private int level;

    public int getPriority() {
        return this.priority;
    }

    public void setPriority(int priority) {
        this.priority = priority;
    }

    public void setEventTime(long eventTime) {
        this.eventTime = eventTime;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getMessage() {
        return this.message;
    }

    public void setLevel(int level) {
        this.level = level;
    }
}
