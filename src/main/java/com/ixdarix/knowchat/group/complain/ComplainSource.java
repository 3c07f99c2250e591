/*
 * Lists where a complaint was started from, each value with a page name and a category; the
 * personal home page and the message source share the Member category.
 */
package com.ixdarix.knowchat.group.complain;

/**
 * 举报来源
 */
public enum ComplainSource {
    PERSON_HOME("PersonalHomePage", "Member"),
    MESSAGE("Message", "Member"),
    DYNAMIC("Dynamic", "Dynamic"),
    VIDEO("Video", "Video"),
    SOUND_MEET("Sound", "Sound");

    private String pageName;
    private String category;

    ComplainSource(String pageName, String category) {
        this.pageName = pageName;
        this.category = category;
    }

    public String getPageName() {
        return pageName;
    }

    public String getCategory() {
        return category;
    }

}
