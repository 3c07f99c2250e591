package com.ixdarix.knowchat.bean;

import java.io.Serializable;

/**
 * One kind of wallet record shown in the record picker.
 */
public class RecordGroupBean implements Serializable {

    private int id;
    private String name = "";

    public RecordGroupBean(int id, String name) {
        this.id = id;
        this.name = name;
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
