/*
 * Mutable message record of string, flag and number fields with plain accessors and no validation.
 * isBot is its one computed method: it compares senderType with ChatState's bot source constant,
 * tying this class to ChatState. Numeric and boolean fields start at zero or false, and strings
 * start as null.
 */
package com.meiqia.core.model;

import android.text.TextUtils;

public class MessageInfo {
    private String senderName;
    private String text;
    /**
     * Starts false until setRead is called.
     */
    private boolean read;
    private String thumbnail;
    private String url;
    private String senderType;
    private String title;
    /**
     * Kept as text, separate from the numeric timestamp below; setting one never updates the
     * other.
     */
    private String createdAt;
    private String content;
    private String extra;
    private long timestamp;
    /**
     * Starts at 0; this class defines no constants for its values, so callers decide what each
     * number means.
     */
    private int status;
    private String summary;
    private String label;
    private String avatar;
    private String messageId;
    private String fileName;

    public boolean isRead() {
        return read;
    }

    public String getExtra() {
        return extra;
    }

    public void setUrl(String uri) {
        this.url = uri;
    }

    public String getUrl() {
        return url;
    }

    /**
     * Stores the argument in content; getContent returns it unchanged.
     */
    public void setContent(String browsingUrl) {
        this.content = browsingUrl;
    }

    public String getSenderType() {
        return senderType;
    }

    public String getContent() {

        return content;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    /**
     * TextUtils.equals makes a null senderType return false. ChatState.isBot applies the same test
     * to its channel field instead.
     */
    public boolean isBot() {
        return TextUtils.equals(ChatState.botSource, senderType);
    }

    public int getStatus() {
        return status;
    }

    public String getText() {
        return text;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public void setText(String text) {
        this.text = text;
    }

    public void setRead(boolean read) {
        this.read = read;
    }

    public String getFileName() {
        return fileName;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
            this.avatar = avatar;
        }

    public String getLabel() {
        return label;
    }

    public void setThumbnail(String thumb) {
        this.thumbnail = thumb;
    }

    public String getCreatedAt() {
        return createdAt;
    }

    public void setCreatedAt(String createdAt) {
        this.createdAt = createdAt;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public void setSenderName(String senderName) {
        this.senderName = senderName;
    }

    public String getThumbnail() {
        return thumbnail;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getSenderName() {
        return senderName;
    }

    public void setMessageId(String messageId) {
        this.messageId = messageId;
    }

    public String getTitle() {
        return title;
    }
    
    public void setSummary(String summary) {
        this.summary = summary;
    }

    public String getMessageId() {
        return messageId;
    }
    
    public void setExtra(String extra) {
        this.extra = extra;
    }

    public String getSummary() {
        return summary;
    }
    
    public void setSenderType(String senderType) {
        this.senderType = senderType;
    }
}
