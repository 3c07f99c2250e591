// Stand-in for the NetEase NIM SDK (not served): no IM server. A message is sent when the client is
// logged in; its callback hears success, and when its receiver is the account logged in here, the
// receive observers get it as an incoming message (custom payloads pass through the registered
// attachment parser, as on a receiving device); a message to an account not logged in here is kept
// and delivered when that account logs in.
package com.netease.nimlib.sdk.msg;

import android.os.Handler;
import android.os.Looper;

import com.netease.nimlib.sdk.InvocationFuture;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.StatusCode;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachmentParser;
import com.netease.nimlib.sdk.msg.constant.MsgDirectionEnum;
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;

import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

public final class StubMsgService implements MsgService, MsgServiceObserve {

    /** NIM's code for a request made while not logged in. */
    private static final int CODE_UNLOGIN = 1000;

    public static final StubMsgService INSTANCE = new StubMsgService();

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<Observer<List<IMMessage>>> receiveObservers = new CopyOnWriteArrayList<>();
    private volatile MsgAttachmentParser parser;
    /** Messages to accounts not logged in here, by receiver. */
    private final Map<String, List<IMMessage>> offline = new ConcurrentHashMap<>();

    private StubMsgService() {
    }

    @Override
    public void registerCustomAttachmentParser(MsgAttachmentParser parser) {
        this.parser = parser;
    }

    @Override
    public void observeReceiveMessage(Observer<List<IMMessage>> observer, boolean register) {
        if (register) {
            if (!receiveObservers.contains(observer)) {
                receiveObservers.add(observer);
            }
        } else {
            receiveObservers.remove(observer);
        }
    }

    @Override
    public InvocationFuture<Void> sendMessage(final IMMessage message, boolean resend) {
        final boolean loggedIn = NIMClient.getStatus() == StatusCode.LOGINED;
        final Future future = new Future();
        handler.post(new Runnable() {
            @Override
            public void run() {
                RequestCallback<Void> callback = future.callback;
                if (!loggedIn) {
                    if (callback != null) {
                        callback.onFailed(CODE_UNLOGIN);
                    }
                    return;
                }
                if (callback != null) {
                    callback.onSuccess(null);
                }
                route(message);
            }
        });
        return future;
    }

    /**
     * The IM server's own send (its server API, which the backend uses for notices): a custom P2P message whose
     * attachment is the given JSON, from one account to another.
     */
    public void sendFromServer(final String fromAccount, final String toAccount, final String attachmentJson) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                route(new StubMessage(toAccount, SessionTypeEnum.P2P, fromAccount, MsgDirectionEnum.Out,
                        MsgTypeEnum.custom, send -> attachmentJson));
            }
        });
    }

    /** The callback set right after sending hears the result, which is posted to the main thread. */
    private static final class Future implements InvocationFuture<Void> {

        volatile RequestCallback<Void> callback;

        @Override
        public void setCallback(RequestCallback<Void> callback) {
            this.callback = callback;
        }
    }

    private void route(IMMessage message) {
        String receiver = message.getSessionId();
        if (NIMClient.getStatus() == StatusCode.LOGINED && receiver.equals(NIMClient.getCurrentAccount())) {
            deliver(message);
        } else {
            offline.computeIfAbsent(receiver, account -> new CopyOnWriteArrayList<>()).add(message);
        }
    }

    /** The account logged in here gets the messages kept for it. */
    public void loggedIn(final String account) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                List<IMMessage> kept = offline.remove(account);
                if (kept != null) {
                    for (IMMessage message : kept) {
                        deliver(message);
                    }
                }
            }
        });
    }

    private void deliver(IMMessage message) {
        MsgAttachment attachment = message.getAttachment();
        MsgAttachmentParser p = parser;
        if (attachment != null && p != null) {
            attachment = p.parse(attachment.toJson(true));
        }
        IMMessage incoming = message instanceof StubMessage ? ((StubMessage) message).received(attachment) : message;
        List<IMMessage> batch = Collections.singletonList(incoming);
        for (Observer<List<IMMessage>> observer : receiveObservers) {
            observer.onEvent(batch);
        }
    }
}
