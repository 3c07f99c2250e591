// Stand-in for the NetEase AVChat SDK (not served): makes camera capturers.
package com.netease.nimlib.sdk.avchat.video;

public class AVChatVideoCapturerFactory {

    public static AVChatCameraCapturer createCameraCapturer(boolean front) {
        return new AVChatCameraCapturer(front);
    }
}
