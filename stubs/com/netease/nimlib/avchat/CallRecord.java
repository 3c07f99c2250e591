// Stand-in for an internal class of the NetEase AVChat SDK (not served) that the in-tree AVChatService copy names: the local record of one call: its state, start time and length in seconds.
package com.netease.nimlib.avchat;

import com.netease.nimlib.sdk.avchat.constant.AVChatRecordState;

public class CallRecord {

    private AVChatRecordState state;
    private long startTime;
    private int duration;
    private boolean closed;

    public AVChatRecordState getState() {
        return state;
    }

    public void setState(AVChatRecordState state) {
        this.state = state;
    }

    public void setDuration(int durationSeconds) {
        this.duration = durationSeconds;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public long getStartTime() {
        return startTime;
    }

    public boolean isClosed() {
        return closed;
    }

    void close() {
        closed = true;
    }
}
