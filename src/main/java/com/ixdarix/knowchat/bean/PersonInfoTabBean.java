package com.ixdarix.knowchat.bean;

import java.io.Serializable;

/**
 * One tab of a home page: its title and tab type.
 */
public class PersonInfoTabBean implements Serializable {

    private String title = "";
    private int position;

    public PersonInfoTabBean(String title, int position) {
        this.title = title;
        this.position = position;
    }

    public String getTitle() {
        return title;
    }

    public int getPosition() {
        return position;
    }
}
