/*
 * Serializable bean for a titled group of KeyValuePair entries with a subtitle. entries stays null
 * until setEntries is called. Serializing a group with entries needs the list and its elements to
 * be serializable.
 */
package com.ixdarix.knowchat.entity;

import java.io.Serializable;
import java.util.List;

public class ItemGroup implements Serializable {
    private List<KeyValuePair> entries;
    private String title;
    private String subtitle;

    public ItemGroup() {}

    public ItemGroup(String title, String subtitle) {
        this.title = title;
        this.subtitle = subtitle;
    }

    public List<KeyValuePair> getEntries() {
        return entries;
    }

    public void setEntries(List<KeyValuePair> entries) {
        this.entries = entries;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
