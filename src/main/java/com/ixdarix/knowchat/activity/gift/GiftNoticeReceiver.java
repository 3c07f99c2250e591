/*
 * Collects gift notices from the EventBus and queues them for animation. onMessageEvent filters
 * each event by kind, sender, call id, body type and status, then appends the body to
 * pendingNotices and posts MSG_REFRESH to a Handler whose GiftNoticeHandlerCallback plays the
 * queue in order. The queue, handler, context and animation dialog are package fields that the
 * callback reads and changes directly. register must be called for events to arrive, and
 * unregister stops delivery, cancels a loaded animation and drops queued refresh messages.
 */
package com.ixdarix.knowchat.activity.gift;

import android.content.Context;
import android.os.Handler;

import com.ixdarix.knowchat.entity.notice.NoticeBodyGiftNotice;
import com.ixdarix.knowchat.event.NotificationHelper;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 *  礼物通知的接收器
 */
public class GiftNoticeReceiver {

    /**
     * Message code shared with GiftNoticeHandlerCallback for "play the next queued notice".
     */
    int MSG_REFRESH = 100;

    /**
     * First-in, first-out queue of accepted notices; the callback removes index 0.
     */
    ArrayList<NoticeBodyGiftNotice> pendingNotices  = new ArrayList<>();
    /**
     * Created without a Looper argument, so it runs on the looper of the thread that builds the
     * receiver.
     */
    Handler handler = new Handler(new GiftNoticeHandlerCallback(this));

    private String sourceKey; // 限定消息源的 key
    private String expectedValue; // 期望消息源 key 的值；

    Context                context;
    GiftAnimDialog         sendTask;

    public GiftNoticeReceiver(Context context, String sourceKey, String expectedValue) {
        this.context = context;
        this.sourceKey = sourceKey;
        this.expectedValue = expectedValue;
    }

    /**
     * Events are delivered on the posting thread at priority 50; the work that touches the dialog
     * is moved to the handler's thread through the refresh message.
     */
    @Subscribe(threadMode = ThreadMode.POSTING, priority = 50)
    public void onMessageEvent(NotificationHelper messageEvent) {
        // 标记通知已处理；
        messageEvent.muted = true;

        // The event is marked as muted before any filtering, so even events this receiver rejects
        // leave here with that flag set.
        if (messageEvent.kind != 2) {
            return;
        }
        // 检查消息来源；
        if (!this.sourceKey.equals(messageEvent.detail.sender)) {
            // Both checks must pass: the sender must equal sourceKey and the call id must equal
            // expectedValue.
            return;
        }
        if (!messageEvent.detail.callId.equals(this.expectedValue)) {
            return;
        }

        // 检查通知是否礼物；
        if (!(messageEvent.detail.body instanceof NoticeBodyGiftNotice)) {
            return;
        }

        if (!"success".equals(messageEvent.detail.box)) {
            // 通知出错了；
            return;
        }

        // Appending and then posting means each accepted notice brings one refresh message, and
        // they are played in arrival order.
        this.pendingNotices.add((NoticeBodyGiftNotice) messageEvent.detail.body);
        handler.sendEmptyMessage(MSG_REFRESH);
    }

    public void register() {
        EventBus.getDefault().register(this);
    }

    public void unregister() {
        // Only a dialog that reports itself loaded is cancelled; one never created or already
        // finished is left alone.
        if (this.sendTask != null && this.sendTask.isLoaded()) {
            this.sendTask.cancel();
        }
        EventBus.getDefault().unregister(this);
        // Removing queued refresh messages keeps the handler from starting another animation after
        // unregistering.
        handler.removeMessages(MSG_REFRESH);
    }
}
