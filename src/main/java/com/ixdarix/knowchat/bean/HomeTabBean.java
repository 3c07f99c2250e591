package com.ixdarix.knowchat.bean;

import java.io.Serializable;

/**
 * One tab of the home page: its title and key.
 */
public class HomeTabBean implements Serializable {

    private String title = "";
    private int key;

    public HomeTabBean(String title, int key) {
        this.title = title;
        this.key = key;
    }

    public String getTitle() {
        return title;
    }

    public int getKey() {
        return key;
    }

    /**
     * Tabs are equal by title and key, so a tab can be removed by a new instance.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof HomeTabBean)) return false;
        HomeTabBean other = (HomeTabBean) o;
        return key == other.key && (title == null ? other.title == null : title.equals(other.title));
    }

    @Override
    public int hashCode() {
        return (title == null ? 0 : title.hashCode()) * 31 + key;
    }

}
