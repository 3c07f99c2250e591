// Stand-in for the NetEase AVChat SDK (not served): the state of the running call.
package com.netease.nimlib.sdk.avchat;

import com.netease.nimlib.sdk.avchat.model.AVChatVideoFrame;

public interface AVChatStateObserver {

    void onUserJoined(String account);

    void onUserLeave(String account, int event);

    void onCallEstablished();

    void onDisconnectServer(int code);

    void onTakeSnapshotResult(String account, boolean success, String file);

    void onAudioRecordingCompletion(String filePath);

    void onFirstVideoFrameAvailable(String account);

    boolean onVideoFrameFilter(AVChatVideoFrame frame, boolean maybeDualInput);
}
