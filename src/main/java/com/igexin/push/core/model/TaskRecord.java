/*
 * Holds one task's active state, status code, start and end times, and display strings: url,
 * label, title, content, icon URL and tag. Each accessor reads or writes a single field, so no
 * rule ties endTime to startTime or status to active.
 */
package com.igexin.push.core.model;

public class TaskRecord {
    private boolean active;
    private int status;
    private long startTime;
    /**
     * endTime is set to 0 explicitly and startTime takes the same default, so both read 0 until
     * set. status also starts at 0, and active starts at false.
     */
    private long endTime = 0;
    private String url;
    private String label;
    private String title;
    private String content;
    private String iconUrl;
    private String tag;

    public boolean isActive() {
        return this.active;
    }

    public long getStartTime() {
        return this.startTime;
    }

    public long getEndTime() {
        return this.endTime;
    }

    public int getStatus() {
        return this.status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setActive(boolean active) {
        this.active = active;
    }

    public String getTitle() {
        return this.title;
    }

    public String getContent() {
        return this.content;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    public String getUrl() {
        return this.url;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getIconUrl() {
        return this.iconUrl;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public String getLabel() {
        return this.label;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public String getTag() {
        return this.tag;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
