/*
 * A pair of an id string and a key string, both set once by the constructor and only read
 * afterwards.
 */
package com.ixdarix.knowchat.event;

public class IdKeyPair {
    private String id = "";
    private String key = "";

    public IdKeyPair(String id, String key) {
        this.id = id;
        this.key = key;
    }

    public String getId() {
        return id;
    }

    public String getKey() {
        return key;
    }
}
