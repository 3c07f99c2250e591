package com.milelia.listener;

/** The recorder's state changed (Recorder.STATE_*). */
public interface StateListener {
    void onStateChange(String state);
}
