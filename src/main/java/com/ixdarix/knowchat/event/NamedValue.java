/*
 * A name and a value string, both set once by the constructor and read only through the getters
 * afterwards.
 */
package com.ixdarix.knowchat.event;

public class NamedValue {
    private String name = "";
    private String value = "";

    public NamedValue(String name, String value) {
        this.name = name;
        this.value = value;
    }

    public String getName() {
        return name;
    }

    public String getValue() {
        return value;
    }
}
