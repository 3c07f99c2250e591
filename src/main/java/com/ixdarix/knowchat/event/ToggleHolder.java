/*
 * A changeable boolean toggle whose public field can be read or set directly or through the
 * accessors.
 */
package com.ixdarix.knowchat.event;

public class ToggleHolder {
    public boolean toggle;

    public ToggleHolder(boolean toggle) {
        this.toggle = toggle;
    }

    public boolean isToggle() {
        return toggle;
    }

    public void setToggle(boolean toggle) {
        this.toggle = toggle;
    }
}
