package com.igexin.push.detect;

/** The detect state of one server address. */
public class TaskRecord {
    private boolean detecting;
    private boolean available = true;
    private long lastSuccess;

    public void setDetecting(boolean detecting) {
        this.detecting = detecting;
    }

    public void setAvailable(boolean available) {
        this.available = available;
    }

    public void markSuccess() {
        this.available = true;
        this.lastSuccess = System.currentTimeMillis();
    }
}
