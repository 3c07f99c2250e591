package com.ixdarix.knowchat.event;

/**
 * Getters return non-null values until a setter stores null.
 */
public class NoticeBundle {
    private String title = "";
    private String type = "";
    private String content = "";
    private String extra = "";

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getExtra() {
        return extra;
    }

    public void setExtra(String extra) {
        this.extra = extra;
    }
}
