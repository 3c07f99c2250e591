/*
 * Mutable record holding counters, timestamps, text and a list of ChatState records. Identity
 * rests on key plus createdAt: equals and hashCode combine only those two, so other fields can
 * change while the record sits in a hash set. The message list starts as an empty ArrayList, but
 * setMessages keeps the caller's list by reference, so later changes on either side are shared,
 * and passing null makes getMessages return null. Three fields are public and can be written
 * without going through their setters.
 */
package com.meiqia.core.model;

import java.util.ArrayList;
import java.util.List;

public class QueueInfo {
    private int state;
    private long createdAt;
    private long version;
    private String title;
    private String lastMessage;
    private int size;
    private int unreadCount;
    private long endTime;
    private String key;
    private String agentId;
    /**
     * getMessages returns this same list, so adding to the result changes the record.
     */
    private List<ChatState> messages = new ArrayList<>();
    private int queuePosition;
    private int priority;
    private String subtitle;
    private String preview;
    private int waitTime;
    /**
     * Public as well as settable, so direct writes bypass the setters; lastUpdate, startTime and
     * ticketId have no getters and are read as fields.
     */
    public long lastUpdate;
    public long startTime;
    public String ticketId;

    public String getAgentId() {
        return agentId;
    }

    public String getPreview() {
        return preview;
    }

    public void setAgentId(String id) {
        this.agentId = id;
    }

    public long getEndTime() {
        return endTime;
    }

    public List<ChatState> getMessages() {
        return messages;
    }

    public int getState() {
        return state;
    }

    public String getTitle() {
        return title;
    }

    public void setSize(int size) {
        this.size = size;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setMessages(List<ChatState> messages) {

        this.messages = messages;
    }

    public long getCreatedAt() {
        return createdAt;
    }

    @Override
    public boolean equals(Object obj) {
        // The reference check comes first; instanceof then rejects null and other types.
        if (this == obj) return true;
        if (!(obj instanceof QueueInfo)) return false;
        QueueInfo item = (QueueInfo) obj;
        // Null-safe key comparison: two records with null keys and createdAt 500 are equal, while
        // the same key with createdAt 500 and 501 is not.
        return (key == null ? item.getKey() == null : key.equals(item.getKey())) && createdAt == item.getCreatedAt();
    }

    @Override
    public int hashCode() {
        // A null key contributes 0: key null with createdAt 7 hashes to 31 * 0 + 7 = 7. This
        // agrees with equals because both read the same two fields.
        int result = key == null ? 0 : key.hashCode();
        return 31 * result + (int) (createdAt ^ (createdAt >>> 32));
    }

    public int getQueuePosition() {
        return queuePosition;
    }

        public void setWaitTime(int waitTime) {
            this.waitTime = waitTime;
        }

    /**
     * Changing createdAt changes the hash, so set it before the record goes into a hash-based
     * collection.
     */
    public void setCreatedAt(long createdAt) {
            this.createdAt = createdAt;
        }

    public void setPreview(String preview) {
        this.preview = preview;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public int getSize() {
        return size;
    }

    public void setQueuePosition(int queuePosition) {
        this.queuePosition = queuePosition;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    public void setLastMessage(String lastMessage) {
        this.lastMessage = lastMessage;
    }

    public String getLastMessage() {
        return lastMessage;
    }

    public void setUnreadCount(int unreadCount) {
        this.unreadCount = unreadCount;
    }

    public void setLastUpdate(long lastUpdate) {
        this.lastUpdate = lastUpdate;
    }

    public void setTicketId(String ticketId) {
        this.ticketId = ticketId;
    }

    public long getVersion() {
        return version;
    }

        public int getWaitTime() {
            return waitTime;
        }

    public void setState(int state) {
        this.state = state;
    }

    public void setVersion(long version) {
        this.version = version;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    public int getPriority() {
        return priority;
    }

    public int getUnreadCount() {
        return unreadCount;
    }

    public void setPriority(int priority) {
        this.priority = priority;
    }

    /**
     * Like createdAt, key feeds equals and hashCode, so set it before the record is stored in a
     * hash set or used as a map key.
     */
    public void setKey(String key) {
        this.key = key;
    }

    public String getKey() {
        return key;
    }
    
}
