/*
 * A changeable on/off flag. The no-argument constructor leaves it enabled, and the other
 * constructor sets it explicitly.
 */
package com.ixdarix.knowchat.event;

public class EnabledState {
    private boolean enabled = true;

    public EnabledState() {
    }

    public EnabledState(boolean enabled) {
        this.enabled = enabled;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }
}
