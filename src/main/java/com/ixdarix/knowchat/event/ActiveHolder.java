/*
 * Holds one public active flag, set by the constructor and changeable afterwards.
 */
package com.ixdarix.knowchat.event;

public class ActiveHolder {
    public boolean active;

    public ActiveHolder(boolean active) {
        this.active = active;
    }
}
