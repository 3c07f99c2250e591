/*
 * Two changeable flags, sound and vibrate. Both are false by default, but the constructor always
 * sets them explicitly.
 */
package com.ixdarix.knowchat.event;

public class NotifyFlags {
    private boolean sound = false;
    private boolean vibrate = false;

    public NotifyFlags(boolean sound, boolean vibrate) {
        this.sound = sound;
        this.vibrate = vibrate;
    }

    public boolean isSound() {
        return sound;
    }

    public void setSound(boolean sound) {
        this.sound = sound;
    }

    public boolean isVibrate() {
        return vibrate;
    }

    public void setVibrate(boolean vibrate) {
        this.vibrate = vibrate;
    }
}
