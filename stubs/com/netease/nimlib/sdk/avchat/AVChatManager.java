// Stand-in for the NetEase AVChat SDK (not served): calls connect without media. A call goes to the other
// member's client in this process (PeerClient), or fails as unreachable when that account is signed in nowhere; the
// callee-ack observers hear CALLEE_ACK_AGREE and the state observers the peer join and the call established once the
// callee answers; in a video call they also hear the peer's first video frame and, with the frame filter on, get one
// blank camera frame to filter. A call from another client to the account signed in here reaches the incoming-call
// observers and connects when it is accepted. A hang-up on either side ends the call and the other side's hang-up
// observers hear it. Audio recording, snapshots and video have no media behind them.
package com.netease.nimlib.sdk.avchat;

import android.os.Handler;
import android.os.Looper;

import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.StatusCode;
import com.netease.nimlib.sdk.avchat.constant.AVChatEventType;
import com.netease.nimlib.sdk.avchat.constant.AVChatType;
import com.netease.nimlib.sdk.avchat.model.AVChatCalleeAckEvent;
import com.netease.nimlib.sdk.avchat.model.AVChatCommonEvent;
import com.netease.nimlib.sdk.avchat.model.AVChatControlEvent;
import com.netease.nimlib.sdk.avchat.model.AVChatData;
import com.netease.nimlib.sdk.avchat.model.AVChatNotifyOption;
import com.netease.nimlib.sdk.avchat.model.AVChatParameters;
import com.netease.nimlib.sdk.avchat.model.AVChatVideoFrame;
import com.netease.nimlib.sdk.avchat.video.AVChatCameraCapturer;
import com.netease.nimlib.sdk.avchat.video.AVChatTextureViewRenderer;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

public class AVChatManager {

    /** NIM's code for an operation made while not logged in. */
    private static final int CODE_UNLOGIN = 1000;
    /** NIM's code for a callee that is not online. */
    private static final int CODE_PEER_OFFLINE = 11001;
    /** NIM's code for an unknown chat. */
    private static final int CODE_NOT_FOUND = 404;

    private static final AVChatManager INSTANCE = new AVChatManager();

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<AVChatStateObserver> stateObservers = new CopyOnWriteArrayList<>();
    private final List<Observer<AVChatData>> incomingObservers = new CopyOnWriteArrayList<>();
    private final List<Observer<AVChatCalleeAckEvent>> calleeAckObservers = new CopyOnWriteArrayList<>();
    private final List<Observer<AVChatCommonEvent>> hangUpObservers = new CopyOnWriteArrayList<>();
    private final List<Observer<AVChatControlEvent>> controlObservers = new CopyOnWriteArrayList<>();
    /** Calls that were offered and not yet answered or ended, by chat id. */
    private final Map<Long, AVChatData> pending = new ConcurrentHashMap<>();
    private final AVChatParameters parameters = new AVChatParameters();

    private long nextChatId = System.currentTimeMillis();
    private volatile long currentChatId;
    private volatile String currentPeer;
    private volatile AVChatType currentType;
    private boolean rtcEnabled;
    private boolean videoEnabled;
    private boolean previewing;
    private boolean speaker;
    private boolean localAudioMuted;
    private boolean recording;
    private AVChatCameraCapturer capturer;

    public static AVChatManager getInstance() {
        return INSTANCE;
    }

    // observers

    public void observeAVChatState(AVChatStateObserver observer, boolean register) {
        register(stateObservers, observer, register);
    }

    public void observeIncomingCall(Observer<AVChatData> observer, boolean register) {
        register(incomingObservers, observer, register);
    }

    public void observeCalleeAckNotification(Observer<AVChatCalleeAckEvent> observer, boolean register) {
        register(calleeAckObservers, observer, register);
    }

    public void observeHangUpNotification(Observer<AVChatCommonEvent> observer, boolean register) {
        register(hangUpObservers, observer, register);
    }

    public void observeControlNotification(Observer<AVChatControlEvent> observer, boolean register) {
        register(controlObservers, observer, register);
    }

    private static <T> void register(List<T> list, T observer, boolean register) {
        if (observer == null) {
            return;
        }
        if (register) {
            if (!list.contains(observer)) {
                list.add(observer);
            }
        } else {
            list.remove(observer);
        }
    }

    // engine switches

    public boolean enableRtc() {
        rtcEnabled = true;
        return true;
    }

    public boolean disableRtc() {
        rtcEnabled = false;
        videoEnabled = false;
        previewing = false;
        recording = false;
        return true;
    }

    public boolean enableVideo() {
        videoEnabled = true;
        return true;
    }

    public boolean disableVideo() {
        videoEnabled = false;
        return true;
    }

    public boolean setupVideoCapturer(AVChatCameraCapturer capturer) {
        this.capturer = capturer;
        return true;
    }

    public boolean startVideoPreview() {
        previewing = videoEnabled;
        return previewing;
    }

    public boolean stopVideoPreview() {
        previewing = false;
        return true;
    }

    public boolean setupLocalVideoRender(AVChatTextureViewRenderer render, boolean mirror, int scalingType) {
        return true;
    }

    public boolean setupRemoteVideoRender(String account, AVChatTextureViewRenderer render, boolean mirror, int scalingType) {
        return true;
    }

    public void setParameters(AVChatParameters params) {
        if (params != null) {
            parameters.setAll(params);
        }
    }

    public <T> void setParameter(AVChatParameters.Key<T> key, T value) {
        parameters.set(key, value);
    }

    public void setSpeaker(boolean on) {
        speaker = on;
    }

    public boolean muteLocalAudio(boolean mute) {
        localAudioMuted = mute;
        return true;
    }

    public boolean startAudioRecording() {
        if (currentChatId == 0) {
            return false;
        }
        recording = true;
        return true;
    }

    public boolean stopAudioRecording() {
        boolean was = recording;
        recording = false;
        return was;
    }

    /** No video frame exists to take: the observers hear a failed snapshot. */
    public boolean takeSnapshot(final String account) {
        if (currentChatId == 0) {
            return false;
        }
        handler.post(new Runnable() {
            @Override
            public void run() {
                for (AVChatStateObserver observer : stateObservers) {
                    observer.onTakeSnapshotResult(account, false, null);
                }
            }
        });
        return true;
    }

    public long getCurrentChatId() {
        return currentChatId;
    }

    // calls

    public void call2(final String account, final AVChatType type, AVChatNotifyOption option,
            final AVChatCallback<AVChatData> callback) {
        if (NIMClient.getStatus() != StatusCode.LOGINED) {
            fail(callback, CODE_UNLOGIN);
            return;
        }
        final String self = NIMClient.getCurrentAccount();
        final PeerClient callee = PeerClient.online(account);
        if (callee == null) {
            fail(callback, CODE_PEER_OFFLINE);
            return;
        }
        final long chatId;
        synchronized (this) {
            chatId = ++nextChatId;
        }
        final String extra = option == null ? null : option.extendMessage;
        final AVChatData outgoing = new AVChatData(chatId, account, type, extra, System.currentTimeMillis());
        currentChatId = chatId;
        currentPeer = account;
        currentType = type;
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (callback != null) {
                    callback.onSuccess(outgoing);
                }
                callee.incoming(new AVChatData(chatId, self, type, extra, outgoing.getTimeTag()));
            }
        });
    }

    public void accept2(final long chatId, final AVChatCallback<Void> callback) {
        final AVChatData offered = pending.remove(chatId);
        if (offered == null && chatId != currentChatId) {
            fail(callback, CODE_NOT_FOUND);
            return;
        }
        currentChatId = chatId;
        final String peer = offered != null ? offered.getAccount() : currentPeer;
        currentPeer = peer;
        if (offered != null) {
            currentType = offered.getChatType();
        }
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (callback != null) {
                    callback.onSuccess(null);
                }
                PeerClient caller = PeerClient.online(peer);
                if (offered != null && caller != null) {
                    caller.answered(chatId);
                }
                established(chatId, peer);
            }
        });
    }

    public void hangUp2(long chatId, final AVChatCallback<Void> callback) {
        AVChatData offered = pending.remove(chatId);
        final PeerClient other = PeerClient.online(offered != null ? offered.getAccount()
                : chatId == currentChatId ? currentPeer : null);
        if (chatId == currentChatId) {
            currentChatId = 0;
            currentPeer = null;
            recording = false;
        }
        final long ended = chatId;
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (callback != null) {
                    callback.onSuccess(null);
                }
                if (other != null) {
                    other.hungUp(ended);
                }
            }
        });
    }

    /** Another client's call to the account signed in here; returns its chat id, or 0 when that account isn't. */
    long offer(String caller, String callee, AVChatType type, String extra) {
        if (NIMClient.getStatus() != StatusCode.LOGINED || !callee.equals(NIMClient.getCurrentAccount())) {
            return 0;
        }
        final long chatId;
        synchronized (this) {
            chatId = ++nextChatId;
        }
        final AVChatData incoming = new AVChatData(chatId, caller, type, extra, System.currentTimeMillis());
        pending.put(chatId, incoming);
        handler.post(new Runnable() {
            @Override
            public void run() {
                for (Observer<AVChatData> observer : incomingObservers) {
                    observer.onEvent(incoming);
                }
            }
        });
        return chatId;
    }

    /** The callee on another client answered the call placed here. */
    void answered(final long chatId, final String callee, final AVChatType type) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                AVChatCalleeAckEvent ack = new AVChatCalleeAckEvent(chatId, callee, type, AVChatEventType.CALLEE_ACK_AGREE);
                for (Observer<AVChatCalleeAckEvent> observer : calleeAckObservers) {
                    observer.onEvent(ack);
                }
                established(chatId, callee);
            }
        });
    }

    /** The other client hung up a call of this one. */
    void hungUp(final long chatId, final String account) {
        if (pending.remove(chatId) == null && chatId != currentChatId) {
            return;
        }
        if (chatId == currentChatId) {
            currentChatId = 0;
            currentPeer = null;
            recording = false;
        }
        handler.post(new Runnable() {
            @Override
            public void run() {
                AVChatCommonEvent event = new AVChatCommonEvent(chatId, account, AVChatEventType.PEER_HANG_UP);
                for (Observer<AVChatCommonEvent> observer : hangUpObservers) {
                    observer.onEvent(event);
                }
            }
        });
    }

    /** The command goes to the peer; the other clients here take no commands, so only the sender's callback hears it went. */
    public void sendControlCommand(long chatId, byte command, final AVChatCallback<Void> callback) {
        if (chatId != currentChatId && !pending.containsKey(chatId)) {
            fail(callback, CODE_NOT_FOUND);
            return;
        }
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (callback != null) {
                    callback.onSuccess(null);
                }
            }
        });
    }

    private void established(long chatId, String peer) {
        if (chatId != currentChatId) {
            return;
        }
        for (AVChatStateObserver observer : stateObservers) {
            observer.onUserJoined(peer);
            observer.onCallEstablished();
            if (currentType == AVChatType.VIDEO) {
                observer.onFirstVideoFrameAvailable(peer);
                if (parameters.getBoolean(AVChatParameters.KEY_VIDEO_FRAME_FILTER)) {
                    observer.onVideoFrameFilter(blankCameraFrame(), false);
                }
            }
        }
    }

    /** A camera frame of 2x2 blank pixels in I420, as the frame filter gets them from a camera. */
    private static AVChatVideoFrame blankCameraFrame() {
        AVChatVideoFrame frame = new AVChatVideoFrame();
        frame.width = 2;
        frame.height = 2;
        frame.data = new byte[6];
        return frame;
    }

    private <T> void fail(final AVChatCallback<T> callback, final int code) {
        if (callback == null) {
            return;
        }
        handler.post(new Runnable() {
            @Override
            public void run() {
                callback.onFailed(code);
            }
        });
    }
}
