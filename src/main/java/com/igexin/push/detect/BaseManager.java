package com.igexin.push.detect;

import java.util.HashMap;
import java.util.Map;

/**
 * Detects whether the push server at one host and port answers, keeping a record for each
 * detect run. Failures count up until detection should stop.
 */
public abstract class BaseManager {
    private static final int MAX_FAILURES = 3;
    protected final Detector detector;
    private final Map<String, TaskRecord> records = new HashMap<>();
    private int failures;

    /** Probes the address; wifi mode limits detection to wifi networks. */
    public static final class Detector {
        final String host;
        final int port;
        boolean wifiMode;

        Detector(String host, int port) {
            this.host = host;
            this.port = port;
        }

        public void setWifiMode(boolean wifiMode) {
            this.wifiMode = wifiMode;
        }
    }

    protected BaseManager(String host, int port) {
        this.detector = new Detector(host, port);
    }

    public abstract DetectResultListener getListener();

    public abstract NetworkType getNetworkType();

    protected synchronized TaskRecord getTaskRecord(String id) {
        TaskRecord record = this.records.get(id);
        if (record == null) {
            record = new TaskRecord();
            this.records.put(id, record);
        }
        return record;
    }

    protected synchronized void finishTask(TaskInfo taskInfo) {
        this.records.remove(taskInfo.getId());
    }

    protected synchronized void onSuccess() {
        this.failures = 0;
    }

    protected synchronized void onFailure() {
        this.failures++;
    }

    protected synchronized boolean shouldStopDetect() {
        return this.failures >= MAX_FAILURES;
    }

    /** Would start the next detect run; without a push server none is started. */
    protected void scheduleNextDetect() {
    }

    protected String describe(TaskInfo taskInfo) {
        return "[" + this.detector.host + ":" + this.detector.port + "|" + taskInfo.getId() + "]";
    }
}
