package com.zalravan.common;

import android.os.Bundle;

import com.netease.nimlib.sdk.avchat.AVChatManager;
import com.netease.nimlib.sdk.avchat.AVChatStateObserver;
import com.netease.nimlib.sdk.avchat.model.AVChatVideoFrame;
import com.zalravan.beauty.BeautyRenderer;
import com.ixdarix.knowchat.activity.BaseFragmentActivity;

/**
 * Base of the call screens. It observes the AVChat state from onCreate to onDestroy and gives
 * every call and call-UI callback an empty default, so each screen overrides only those it needs.
 */
public class AVChatBaseActivity extends BaseFragmentActivity implements AVChatStateObserver, CallUiListener {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AVChatManager.getInstance().observeAVChatState(this, true);
    }

    @Override
    protected void onDestroy() {
        AVChatManager.getInstance().observeAVChatState(this, false);
        super.onDestroy();
    }

    // AVChatStateObserver

    @Override
    public void onUserJoined(String account) {
    }

    @Override
    public void onUserLeave(String account, int event) {
    }

    @Override
    public void onCallEstablished() {
    }

    @Override
    public void onDisconnectServer(int code) {
    }

    @Override
    public void onTakeSnapshotResult(String account, boolean success, String file) {
    }

    @Override
    public void onAudioRecordingCompletion(String filePath) {
    }

    @Override
    public void onFirstVideoFrameAvailable(String account) {
    }

    @Override
    public boolean onVideoFrameFilter(AVChatVideoFrame frame, boolean maybeDualInput) {
        return true;
    }

    // CallUiListener

    @Override
    public void onShowTips(int height) {
    }

    @Override
    public void onShowTips() {
    }

    @Override
    public BeautyRenderer onShowBeauty() {
        return null;
    }

    @Override
    public BeautyRenderer onShowSticker() {
        return null;
    }

    @Override
    public int onSumAccountBalanceTotal() {
        return 0;
    }

    @Override
    public void onToggleSpeaker(boolean value) {
    }

    @Override
    public void onToggleMicro(boolean value) {
    }

    @Override
    public void onStartCall(String roomId, String callerNeteaseId, String calleeNeteaseId,
                            String callerMemberId, String calleeMemberId, String callerNickName,
                            String calleeNickName, String callMode) {
    }

    @Override
    public void onCallHangUp() {
    }

    @Override
    public void onCancelCall() {
    }

    @Override
    public void onDialWait() {
    }

    @Override
    public void onAnswerCall() {
    }

    @Override
    public void onPickerBusy() {
    }

    @Override
    public void onToggleVideo(boolean value) {
    }
}
