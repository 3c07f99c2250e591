/*
 * Holds one public label string, set by the constructor and changeable afterwards.
 */
package com.ixdarix.knowchat.event;

public class LabelHolder {
    public String label;

    public LabelHolder(String label) {
        this.label = label;
    }
}
