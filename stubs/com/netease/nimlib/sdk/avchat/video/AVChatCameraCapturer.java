// Stand-in for the NetEase AVChat SDK (not served): the camera that feeds a video call (no camera is opened).
package com.netease.nimlib.sdk.avchat.video;

public class AVChatCameraCapturer {

    private boolean front;

    AVChatCameraCapturer(boolean front) {
        this.front = front;
    }

    /** Switches between the front and back camera; returns 0. */
    public int switchCamera() {
        front = !front;
        return 0;
    }

    public boolean isFront() {
        return front;
    }
}
