// Stand-in for the NetEase AVChat SDK (not served): another member's client in the same process, the second phone
// of a run or test. Signed in under its own account, it hears the calls that the app's client places to that
// account, answers and hangs them up, and places calls that reach the app's client when the app signed the callee in.
package com.netease.nimlib.sdk.avchat;

import com.netease.nimlib.sdk.avchat.constant.AVChatType;
import com.netease.nimlib.sdk.avchat.model.AVChatData;
import com.netease.nimlib.sdk.avchat.model.AVChatNotifyOption;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

public final class PeerClient {

    private static final Map<String, PeerClient> ONLINE = new ConcurrentHashMap<>();

    private final String account;
    /** This client's calls in progress by chat id, each with the other side's account. */
    private final Map<Long, AVChatData> calls = new ConcurrentHashMap<>();
    /** Calls offered to this client, in order of arrival. */
    public final List<AVChatData> incomingCalls = new CopyOnWriteArrayList<>();
    /** Chat ids of this client's calls that the callee answered. */
    public final List<Long> answeredCalls = new CopyOnWriteArrayList<>();
    /** Chat ids of calls that the other side hung up. */
    public final List<Long> hungUpCalls = new CopyOnWriteArrayList<>();

    private PeerClient(String account) {
        this.account = account;
    }

    public static PeerClient login(String account) {
        PeerClient client = new PeerClient(account);
        ONLINE.put(account, client);
        return client;
    }

    static PeerClient online(String account) {
        return account == null ? null : ONLINE.get(account);
    }

    public void logout() {
        ONLINE.remove(account, this);
    }

    /** Calls an account of the app's client; returns the chat id, or 0 when that account is not signed in there. */
    public long call2(String callee, AVChatType type, AVChatNotifyOption option) {
        String extra = option == null ? null : option.extendMessage;
        long chatId = AVChatManager.getInstance().offer(account, callee, type, extra);
        if (chatId != 0) {
            calls.put(chatId, new AVChatData(chatId, callee, type, extra, System.currentTimeMillis()));
        }
        return chatId;
    }

    public void accept2(long chatId) {
        AVChatData call = calls.get(chatId);
        if (call != null) {
            AVChatManager.getInstance().answered(chatId, account, call.getChatType());
        }
    }

    public void hangUp2(long chatId) {
        if (calls.remove(chatId) != null) {
            AVChatManager.getInstance().hungUp(chatId, account);
        }
    }

    void incoming(AVChatData call) {
        calls.put(call.getChatId(), call);
        incomingCalls.add(call);
    }

    void answered(long chatId) {
        answeredCalls.add(chatId);
    }

    void hungUp(long chatId) {
        if (calls.remove(chatId) != null) {
            hungUpCalls.add(chatId);
        }
    }
}
