/*
 * Holds a timestamp, a string payload, a status byte and a duration. Only duration can change
 * after construction, through setDuration.
 */
package com.igexin.push.core.model;

public class TimedEntry {
    private long timestamp;
    private String payload;
    private long duration;
    private byte status;

    /**
     * Arguments come in the order timestamp, payload, status, duration, which differs from the
     * order the fields are declared in.
     */
    public TimedEntry(long timestamp, String payload, byte status, long duration) {
        this.timestamp = timestamp;
        this.payload = payload;
        this.status = status;
        this.duration = duration;
    }

    public long getTimestamp() {
        return this.timestamp;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    public byte getStatus() {
        return this.status;
    }

    public String getPayload() {
        return this.payload;
    }

    public long getDuration() {
        return this.duration;
    }
}
