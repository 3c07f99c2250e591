package com.ixdarix.knowchat.bean;

import java.io.Serializable;

/**
 * One greeting text of the say-hello dialog.
 */
public class HelloBean implements Serializable {

    private String historyMesage = "";

    public String getHistoryMesage() {
        return historyMesage;
    }
}
