/*
 * Carries a notification's headline, detail, image URL, link URL and read state on top of the
 * BaseConfig fields. The strings start null and are stored as given.
 */
package com.igexin.push.core.model;

public class NotificationInfo extends BaseConfig {
    private String headline;
    private String detail;
    private String imageUrl;
    private boolean read;
    private String linkUrl;

    /**
     * Sets read to false explicitly, the same value a boolean field takes by default, so a new
     * notification starts unread.
     */
    public NotificationInfo() {
        this.read = false;
    }

    public String getHeadline() {
        return this.headline;
    }

    public void setDetail(String detail) {
        this.detail = detail;
    }

    public String getImageUrl() {
        return this.imageUrl;
    }

    public String getDetail() {
        return this.detail;
    }

    public void setRead(boolean read) {
        this.read = read;
    }

    public void setLinkUrl(String linkUrl) {
        this.linkUrl = linkUrl;
    }

    public String getLinkUrl() {
        return this.linkUrl;
    }

    public void setHeadline(String headline) {
        this.headline = headline;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public boolean isRead() {
        return this.read;
    }
}
