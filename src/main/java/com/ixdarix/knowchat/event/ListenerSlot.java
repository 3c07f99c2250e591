/*
 * Pairs an enabled flag with a NoticeBundle. The constructor always sets the flag, so its false
 * default is always overwritten. getData returns the bundle, and either part can be replaced
 * later.
 */
package com.ixdarix.knowchat.event;

public class ListenerSlot {
    private boolean enabled = false;
    private NoticeBundle listener;

    public ListenerSlot(boolean enabled, NoticeBundle listener) {
        this.enabled = enabled;
        this.listener = listener;
    }

    public NoticeBundle getData() {
        return listener;
    }

    public void setListener(NoticeBundle listener) {
        this.listener = listener;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }
}
