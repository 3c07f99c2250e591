/*
 * Holds one public int count, set by the constructor and changeable afterwards.
 */
package com.ixdarix.knowchat.event;

public class CountHolder {
    public int count;

    public CountHolder(int count) {
        this.count = count;
    }
}
